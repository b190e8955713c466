package app.wishlist

import units.Dimens

/**
 * Sizes cycle Small, Compact, Large, Medium, then back to Small; only Large differs in height and
 * elevation, at 34dp instead of 24dp.
 */
sealed class ButtonSize(
    val elevation: Float,
    val height: Float,
    val width: Int
) {

    object Small : ButtonSize(
        elevation = Dimens.dp(24f),
        height = Dimens.dp(24f),
        width = 0
    ) {
        /**
         * Small and Compact share identical values, so this step changes nothing visible.
         */
        override fun next(): Compact {
            return Compact
        }
    }

    object Large : ButtonSize(
        elevation = Dimens.dp(34f),
        height = Dimens.dp(34f),
        width = 50
    ) {
        override fun next(): Medium {
            return Medium
        }
    }

    object Medium : ButtonSize(
        elevation = Dimens.dp(24f),
        height = Dimens.dp(24f),
        width = 50
    ) {
        override fun next(): Small {
            return Small
        }
    }

    object Compact : ButtonSize(
        elevation = Dimens.dp(24f),
        height = Dimens.dp(24f),
        width = 0
    ) {
        override fun next(): Large {
            return Large
        }
    }

    /** The size that follows this one in the cycle. */
    abstract fun next(): ButtonSize
}
