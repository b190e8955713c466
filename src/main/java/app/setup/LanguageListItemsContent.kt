/*
 * Renders the language row at a given index, with a ripple-free click that sends the language and
 * the selected country to onSelect. The row's country label and flag visibility come from the
 * shared UI state. A divider follows every row except the last one in allLanguages.
 */
package app.setup

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage

class LanguageListItemsContent(
    val languages: List<DisplayLanguage>,
    val state: TenantSetupUiState,
    val allLanguages: List<DisplayLanguage>,
    val onSelect: (DisplayLanguage, DisplayCountry) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        val language = languages[index]
        invokeDrawLanguageItem(
            modifier = Modifier.height(56.dp).composed {
                LanguageClickableModifier(state, onSelect, language)(this)
            },
            language = language,
            countryLabel = state.selectedCountry?.displayName.orEmpty(),
            shouldShowFlag = isAvailableLanguage(
                language,
                state
            )
        )
        // Uses allLanguages, not languages, to find the last row. For example, with 3 entries in
        // allLanguages, indices 0 and 1 get a divider and index 2 does not.
        if (index < allLanguages.size - 1) {
            Divider(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                thickness = 0.5.dp
            )
        }
    }
}
