/*
 * Pairs a product type with its rendering data held as a JSON element.
 */
package app.colors

import kotlinx.serialization.json.JsonElement

data class ProductsColorMap(
    val renderingDataAsJson: JsonElement,
    val productType: String
)
