/*
 * Serializable country entry whose code is encoded under the key countryCode, with its languages.
 */
package com.talsarex.base.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DisplayCountry(
    @SerialName("countryCode")
    val code: String,
    val languages: List<DisplayLanguage>,
)
