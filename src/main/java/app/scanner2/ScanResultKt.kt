/*
 * Extension helpers that pull the payload out of a ScanResult and return null for any other
 * variant.
 */
package app.scanner2

import ean.Ean

fun ScanResult.extractEanProduct(): Ean? = (this as? ScanResult.EanProduct)?.ean

fun ScanResult.extractShopUrl(): String? = (this as? ScanResult.ShopUrl)?.url
