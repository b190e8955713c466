/*
 * Draws a bordered box holding a heart icon. When enabled, the icon steps through ButtonSize
 * states to animate between outlined and filled looks; when disabled, it shows a static icon sized
 * from selected. WishlistHeartButton keeps the current ButtonSize in remembered state and hands it
 * to AnimatedWishlistIcon. That composable's width animation reports back when it finishes, so the
 * state can advance via next(). Composition also moves the state when selected disagrees with it,
 * and reports completion through animationFinished.
 */
package app.wishlist

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talsarex.base_compose.clickableWithoutRipple
import resources.R

/**
 * Taps report the negated selected value through clicked whether or not enabled is true; selected
 * itself changes only when the caller passes a new value.
 */
@Composable
fun WishlistHeartButton(
    modifier: Modifier,
    selected: Boolean,
    enabled: Boolean,
    clicked: (Boolean) -> Unit,
    animationFinished: (Boolean) -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(BorderStroke(1.dp, colorResource(R.color.medium_grey)), RoundedCornerShape(4.dp))
            .clickableWithoutRipple {
                clicked.invoke(!selected)
            }
    ) {
        // Remembered without a key, so only the first composition reads selected here; afterward
        // the state moves only through the when block and the finish callback.
        var buttonSize by remember {
            mutableStateOf(if (selected) ButtonSize.Small else ButtonSize.Compact)
        }
        if (enabled) {
            AnimatedWishlistIcon(
                modifier = Modifier.align(Alignment.Center),
                buttonSize = buttonSize,
                animationFinished = { currentAnimationState ->
                    val transitioningToWishListed =
                        !selected && currentAnimationState == ButtonSize.Compact
                    val transitioningToNotWishListed =
                        selected && currentAnimationState == ButtonSize.Small

                    if (!transitioningToWishListed && !transitioningToNotWishListed) {
                        // Skipped in the two resting cases, not-selected at Compact and selected
                        // at Small, so the cycle stops there; any other finished state advances
                        // via next().
                        buttonSize = currentAnimationState.next()
                    }
                },
            )

            // Runs on every recomposition. Example: the button is unselected at Compact and the
            // caller then passes selected=true, so the state jumps to Large and the animations
            // start.
            when {
                selected && buttonSize == ButtonSize.Compact -> ButtonSize.Large
                // Deselection ends here: animationFinished(false) is reported and the state drops
                // straight to Compact.
                !selected && buttonSize == ButtonSize.Small -> {
                    animationFinished.invoke(selected)
                    ButtonSize.Compact
                }

                // Selected and resting at Small: animationFinished(true) is reported on each
                // recomposition in this state, with no state change.
                selected && buttonSize == ButtonSize.Small -> {
                    animationFinished.invoke(selected)
                    null
                }

                else -> null
            }?.let {
                buttonSize = it
            }
        } else {
            // Disabled: no animation; dimensions come from Small when selected and from Compact
            // otherwise.
            SimpleWishlistIcon(
                modifier = Modifier.align(Alignment.Center),
                enabled = selected,
                width = if (selected) ButtonSize.Small.width else ButtonSize.Compact.width,
                height = if (selected) ButtonSize.Small.height else ButtonSize.Compact.height,
            )
        }
    }
}

@Composable
private fun AnimatedWishlistIcon(
    modifier: Modifier,
    buttonSize: ButtonSize,
    animationFinished: (ButtonSize) -> Unit,
) {
    // Only the width animation carries finishedListener, so its tween alone decides when the
    // caller's state advances; the listener reports the buttonSize this composition was given.
    val width = animateDpAsState(
        targetValue = buttonSize.width,
        animationSpec = tween(buttonSize.animationDuration),
        finishedListener = { animationFinished.invoke(buttonSize) },
    )
    val height = animateDpAsState(
        targetValue = buttonSize.height,
        animationSpec = tween(buttonSize.animationDuration),
    )
    // Outlined icon opacity is 1 at Compact and 0 otherwise. The fade takes Large's
    // animationDuration only when heading to Large and is otherwise instant (0 ms).
    val paddingPx = animateFloatAsState(
        targetValue = targetOffsetAlpha(buttonSize),
        animationSpec = tween(targetOffsetPx(buttonSize)),
    )
    // Filled icon opacity is the inverse of paddingPx: 0 at Compact and 1 otherwise, with the same
    // duration rule.
    val alpha = animateFloatAsState(
        targetValue = targetAlpha(buttonSize),
        animationSpec = tween(targetPaddingPx(buttonSize)),
    )

    // Both icons are drawn on top of each other and cross-faded.
    WishlistedIconOutlined(
        modifier = modifier,
        width = paddingPx.currentFloat,
        height = width.currentDp,
        elevation = height.currentDpOfState,
    )
    // Drawn after the outlined icon with the same modifier and size, so it sits on top; the float
    // passed as width becomes its alpha.
    WishlistedIconFilled(
        modifier = modifier,
        width = alpha.currentFloatOfState,
        height = width.currentDp,
        elevation = height.currentDpOfState,
    )
}

@Composable
private fun SimpleWishlistIcon(
    modifier: Modifier,
    enabled: Boolean,
    width: Dp,
    height: Dp,
) {
    if (enabled) {
        // Full opacity, 1F, since nothing fades here.
        WishlistedIconFilled(modifier, 1F, width, height)
    } else {
        WishlistedIconOutlined(modifier, 1F, width, height)
    }
}

@Composable
private fun WishlistedIconOutlined(
    modifier: Modifier,
    width: Float,
    height: Dp,
    elevation: Dp,
) {
    // width is applied as alpha, while height and elevation become the image's width and height.
    Image(
        painter = painterResource(R.drawable.ic_wishlist_outlined),
        contentDescription = null,
        modifier = modifier.alpha(width).size(height, elevation),
    )
}


@Composable
private fun WishlistedIconFilled(
    modifier: Modifier,
    width: Float,
    height: Dp,
    elevation: Dp,
) {
    Image(
        painter = painterResource(R.drawable.ic_wishlist_filled),
        contentDescription = null,
        modifier = modifier.alpha(width).size(height, elevation),
    )
}

/**
 * Plain readers of State.value, read during composition so the icons follow the running
 * animations.
 */
private val State<Float>.currentFloat: Float get() = value

private val State<Dp>.currentDp: Dp get() = value

private val State<Float>.currentFloatOfState: Float get() = value

private val State<Dp>.currentDpOfState: Dp get() = value

private fun targetOffsetAlpha(buttonSize: ButtonSize): Float =
    if (buttonSize == ButtonSize.Compact) 1F else 0F

/**
 * Yields a tween duration in milliseconds: Large's animationDuration, else 0.
 */
private fun targetOffsetPx(buttonSize: ButtonSize): Int = if (buttonSize == ButtonSize.Large) {
    buttonSize.animationDuration
} else {
    0
}

private fun targetAlpha(buttonSize: ButtonSize): Float =
    if (buttonSize == ButtonSize.Compact) 0F else 1F

private fun targetPaddingPx(buttonSize: ButtonSize): Int = if (buttonSize == ButtonSize.Large) {
    buttonSize.animationDuration
} else {
    0
}
