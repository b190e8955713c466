package app.corner

/**
 * Closed hierarchy, so a `when` over corner styles can cover every case without an else branch.
 */
sealed class CornerStyle {
    data class RoundCorner(
        /*
         * Radius of the corner
         */
        val radius: Int,

        val margin: Int = 0,
    ) : CornerStyle()
}
