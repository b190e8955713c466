/*
 * Compose dropdown pickers for a country and a language, plus a helper that lists the languages of
 * a country's locales. Each picker keeps its own remembered open flag. The button opens the menu;
 * picking an item or dismissing the menu closes it. A choice is only reported through the
 * callback, so the caller holds the selected value and passes it back in.
 */
package welvavex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle

import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import com.talsarex.base.locale.allLocales

@Composable
fun CountryDropdownMenu(
    country: Country,
    onSelectedCountry: (Country) -> Unit,
) {
    // Each locale gives one country, and only FRANCE passes the filter. The set step removes
    // duplicates, so three FRANCE locales yield [FRANCE] and none yields an empty menu.
    val allLanguageCountries: List<Country> = AppLocale.allLocales().flatMap {
        listOf(it.country)
    }
        .filter { it == Country.FRANCE }
        .toSet()
        .toList()
    // remember keeps the flag across recompositions, and the menu starts closed.
    val expanded = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        TextButton(onClick = { expanded.value = true }) {
            // DEFAULT is treated as no selection and shows an italic prompt instead of a name.
            if (country != Country.DEFAULT) {
                Text(text = country.toString())
            } else {
                Text(text = "Select a country", fontStyle = FontStyle.Italic)
            }
            Icon(Icons.Filled.ArrowDropDown, contentDescription = "Open dropdown")
        }
        // Menu visibility follows the flag; a tap outside runs onDismissRequest, which clears it.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
        ) {
            allLanguageCountries.forEachIndexed { _, dropdownCountry ->
                DropdownMenuItem(
                    onClick = {
                        onSelectedCountry(dropdownCountry)
                        expanded.value = false
                    }
                ) {
                    if (dropdownCountry != Country.DEFAULT) {
                        Text(text = dropdownCountry.toString())
                    } else {
                        Text(text = "Select a country", fontStyle = FontStyle.Italic)
                    }
                }
            }
        }
    }
}

@Composable
fun LanguageDropdownMenu(
    language: Language,
    availableLanguages: List<Language>,
    onSelectedLanguage: (Language) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // While the language is DEFAULT, only a prompt button is drawn, and its click leaves the
        // flag false, so no menu opens from this state.
        if (language != Language.DEFAULT) {
            TextButton(onClick = { expanded.value = true }) {
                Text(text = language.toString())
                Icon(Icons.Filled.ArrowDropDown, contentDescription = "Open dropdown")
            }
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
            ) {
                // Items appear in the order given, and a repeated language shows twice.
                availableLanguages.forEach { dropdownLanguage ->
                    DropdownMenuItem(
                        onClick = {
                            onSelectedLanguage(dropdownLanguage)
                            expanded.value = false
                        }
                    ) {
                        Text(text = dropdownLanguage.toString())
                    }

                }
            }
        } else {
            TextButton(onClick = { expanded.value = false }) {
                Text(text = "Select a language")
            }
        }
    }
}

/**
 * Returns the language of each locale whose country matches, in AppLocale order with duplicates
 * kept, or an empty list when none match.
 */
fun localesForCountry(country: Country): List<Language> {
    return AppLocale.allLocales()
        .filter { it.country == country }
        .map { it.language }
}
