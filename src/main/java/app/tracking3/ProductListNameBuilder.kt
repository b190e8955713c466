/*
 * Builds a screen name for a product list from the shared repository's current view mode and
 * title.
 */
package app.tracking3

import app.render.ProductListMode
import app.render.SharedDataRepository

public class ProductListNameBuilder(private val sharedDataRepository: SharedDataRepository) {
    public fun buildScreenName(): String {
        val mode = sharedDataRepository.viewType()
        val title = sharedDataRepository.title
        // For a title of Red, LOOK mode gives "Beauty Mirror Product List.Look Red", and every
        // other mode gives "Beauty Mirror Product List.Red".
        val screenName: String = when(mode) {
            ProductListMode.LOOK -> {
              "Beauty Mirror Product List.Look $title"
            }
            else -> {
              "Beauty Mirror Product List.$title"
            }
        }
        return screenName
    }
}
