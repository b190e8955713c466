package app.scanner2

import ean.Ean

/**
 * What a scan found: a product's EAN or a link into the shop.
 */
sealed class ScanResult {
    data class EanProduct(val ean: Ean) : ScanResult()

    data class ShopUrl(val url: String) : ScanResult()
}
