/*
 * Serializable dialog content announcing new languages for one country and language pair, matched
 * via matchesModel.
 */
package com.talsarex.base.locale

import kotlinx.serialization.Serializable

@Serializable
data class NewlyAvailableLocaleModel(
    val countryCode: String,
    val languageCode: String,
    val dialogTitle: String,
    val dialogText: String,
    val buttonText: String,
    val availableLanguages: List<NewlyAvailableLanguage>
)
