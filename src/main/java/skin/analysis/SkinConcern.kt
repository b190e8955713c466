/*
 * Lists the concerns with their SDK feature ids and hands out fixed subsets of them; HYDRATION's
 * id is "moisture", so its value and its name differ.
 */
package skin.analysis

/** The skin concerns the app shows, with the SDK's feature id of each. */
enum class SkinConcern(val value: String) {
    OILINESS("oiliness"),
    HYDRATION("moisture"),
    WRINKLES("wrinkle");

    companion object {
        fun allConcerns(): List<SkinConcern> = values().toList()

        fun hydrationConcerns(): List<SkinConcern> = listOf(HYDRATION)

        fun oilinessConcerns(): List<SkinConcern> = listOf(OILINESS)

        fun wrinklesConcerns(): List<SkinConcern> = listOf(WRINKLES)
    }
}
