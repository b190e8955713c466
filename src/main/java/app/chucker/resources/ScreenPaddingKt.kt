package app.chucker.resources

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Applies only the bottom part of the provided inner padding (like the one from a Scaffold) to the modifier.
 */
internal fun Modifier.applyInnerPadding(
    innerPadding: PaddingValues
) = this
    .padding(
        start = 0.dp,
        top = 0.dp,
        end = 0.dp,
        bottom = innerPadding.calculateBottomPadding()
    )
