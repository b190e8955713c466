/*
 * Serializable deeplink with its URL and DeeplinkType, plus optional referrer and detail that
 * default to null.
 */
package com.talsarex.base.deeplinking

import kotlinx.serialization.Serializable

@Serializable
data class Deeplink(
    val url: String,
    val type: DeeplinkType,
    val referrer: String? = null,
    val detail: String? = null,
)
