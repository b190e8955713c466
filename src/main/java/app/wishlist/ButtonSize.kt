/*
 * Defines four fixed button sizes, each with a width, a height and an animation duration, and
 * links them into a loop through next(): Small goes to Compact, then Large, then Medium, and back
 * to Small.
 */
package app.wishlist

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class ButtonSize(
    val width: Dp,
    val height: Dp,
    val animationDuration: Int
) {

    /**
     * Small and Compact have a zero animation duration, so only Large and Medium carry 50.
     */
    object Small : ButtonSize(
        width = 24.dp,
        height = 24.dp,
        animationDuration = 0
    ) {
        override fun next(): Compact {
            return Compact
        }
    }

    /**
     * Large is the only size at 34 dp; the other three are 24 by 24.
     */
    object Large : ButtonSize(
        width = 34.dp,
        height = 34.dp,
        animationDuration = 50
    ) {
        override fun next(): Medium {
            return Medium
        }
    }

    object Medium : ButtonSize(
        width = 24.dp,
        height = 24.dp,
        animationDuration = 50
    ) {
        override fun next(): Small {
            return Small
        }
    }

    object Compact : ButtonSize(
        width = 24.dp,
        height = 24.dp,
        animationDuration = 0
    ) {
        override fun next(): Large {
            return Large
        }
    }

    /** The size that follows this one in the cycle. */
    abstract fun next(): ButtonSize
}
