/*
 * Builds the ripple-free clickable modifier for one language row. The click action reads the
 * selected country from the UI state when the row is tapped, not when it is composed. It then
 * forwards that country, together with the row's language, to onSelect.
 */
package app.setup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage

class LanguageClickableModifier(
    val state: TenantSetupUiState,
    val onSelect: (DisplayLanguage, DisplayCountry) -> Unit,
    val language: DisplayLanguage
) {
    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        // Remembered so the same interaction source is reused across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = LanguageClickAction(state, onSelect, language)
        )
    }

    class LanguageClickAction(
        val state: TenantSetupUiState,
        val onSelect: (DisplayLanguage, DisplayCountry) -> Unit,
        val language: DisplayLanguage
    ) : () -> Unit {
        override fun invoke() {
            // If no country is selected, the tap does nothing: a null selectedCountry means
            // onSelect is never called.
            state.selectedCountry?.let { selectedCountry ->
                onSelect.invoke(language, selectedCountry)
            }
        }
    }
}
