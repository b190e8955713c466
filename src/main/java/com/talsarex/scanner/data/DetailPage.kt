/*
 * Serializable product page link, read from JSON key productDisplayPageUrl, null when absent.
 */
package com.talsarex.scanner.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DetailPage(@SerialName("productDisplayPageUrl") val url: String? = null)
