package expandable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Arranges [content] inside an animated wrapper that:
 *
 *  - **Expands** – grows vertically from the top while fading in from an alpha of 0.3.
 *  - **Collapses** – shrinks vertically toward the top while fading out.
 *
 * The [modifier] is applied to the [Column] inside the [AnimatedVisibility], not to the
 * [AnimatedVisibility] itself.
 */
@Composable
fun ExpandableListItem(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    content: @Composable () -> Unit
) {
    // Remembered so the same transition instance is reused across recompositions; both halves run
    // 250 ms in parallel, so expansion and fade finish together.
    val enter = remember {
        expandVertically(
            animationSpec = tween(durationMillis = 250),
            expandFrom = Alignment.Top
        ) + fadeIn(
            animationSpec = tween(durationMillis = 250),
            initialAlpha = 0.3f
        )
    }

    // Mirrors the enter transition: the height collapses toward the top edge while alpha drops
    // fully to 0, both over 250 ms.
    val exit = remember {
        shrinkVertically(
            animationSpec = tween(durationMillis = 250),
            shrinkTowards = Alignment.Top
        ) + fadeOut(
            animationSpec = tween(durationMillis = 250),
            targetAlpha = 0f
        )
    }

    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit
    ) {
        // Padding or size modifiers here animate with the content, since the wrapper clips the
        // Column while it grows or shrinks.
        Column(modifier = modifier) {
            content()
        }
    }
}
