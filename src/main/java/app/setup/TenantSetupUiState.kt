package app.setup

import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage

/**
 * Holds the ui state of the selection control.
 *
 * @param selectedCountryItem The currently selected country
 * @param expandedCountryItem The currently expanded country dropdown
 * @param selectedLanguage The currently selected language
 * @param isConfirmEnabled Controls if the confirm button is enabled
 */
data class TenantSetupUiState(
    val selectedCountryItem: DisplayCountry? = null,
    val expandedCountryItem: DisplayCountry? = null,
    val selectedLanguage: DisplayLanguage? = null,
    val isConfirmEnabled: Boolean = false,
)
