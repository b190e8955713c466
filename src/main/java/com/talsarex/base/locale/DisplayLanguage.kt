/*
 * Serializable text bundle describing one language option shown for a country.
 */
package com.talsarex.base.locale

import kotlinx.serialization.Serializable

@Serializable
data class DisplayLanguage(
    val code: String,
    val name: String,
    val screenTitle: String,
    val countryDisplayName: String,
    val confirmButtonText: String,
    val infoText: String,
)
