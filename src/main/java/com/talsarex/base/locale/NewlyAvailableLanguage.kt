/*
 * Serializable code and display-name pair for one newly offered language.
 */
package com.talsarex.base.locale

import kotlinx.serialization.Serializable

@Serializable
data class NewlyAvailableLanguage(
    val code: String,
    val displayName: String
)
