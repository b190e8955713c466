/*
 * Adapts the view model's selectCountry into a plain (DisplayCountry) -> Unit callback, so
 * composables can take it without holding the view model.
 */
package app.setup

import com.talsarex.base.locale.DisplayCountry
import com.talsarex.main.setup.ui.TenantSelectionViewModel

class SelectCountryFunction(
    val receiver: TenantSelectionViewModel
) : (DisplayCountry) -> Unit {
    fun onCountrySelected(country: DisplayCountry) {
        receiver.selectCountry(country)
    }

    override fun invoke(p0: DisplayCountry) {
        onCountrySelected(p0)
    }
}
