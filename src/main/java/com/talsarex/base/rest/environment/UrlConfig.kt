/*
 * Serializable root of the URL configuration, holding the stages and three placeholder strings.
 * The country and language placeholders are read from the JSON keys countryCodePlaceholder and
 * languageCodePlaceholder.
 */
package com.talsarex.base.rest.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UrlConfig(
    val stages: List<Stage>,
    @SerialName("countryCodePlaceholder") val countryPlaceholder: String,
    @SerialName("languageCodePlaceholder") val languagePlaceholder: String,
    val brandHostNamePlaceholder: String
)
