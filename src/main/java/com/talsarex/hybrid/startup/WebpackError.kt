/*
 * Error payload decoded in showError; the JSON keys errorMessage, errorType and src map to renamed
 * fields, and every field is optional.
 */
package com.talsarex.hybrid.startup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebpackError(@SerialName("errorMessage") val message: String? = null, @SerialName("errorType") val type: String? = null, val chunkId: String? = null, val chunkType: String? = null, @SerialName("src") val source: String? = null)
