/*
 * Renders the country row at a given index, followed by a thin divider. Tapping the row calls
 * onSelect with that country through a ripple-free clickable. onExpand is passed to the row drawer
 * as its country-selected callback, so the two callbacks fire from different places.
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

class CountryItemsContent(
    val countries: List<DisplayCountry>,
    val state: TenantSetupUiState,
    val onExpand: (DisplayLanguage, DisplayCountry) -> Unit,
    val onSelect: (DisplayCountry) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        // Throws if index is outside countries, so callers must pass an index below
        // countries.size.
        val country = countries[index]
        invokeDrawCountryItem(
            modifier = Modifier.height(56.dp).composed {
                ClickableWithoutRippleModifier(onSelect, country)(this)
            },
            country = country,
            uiState = state,
            onCountrySelected = onExpand
        )
        // Unlike the language rows, every country row gets a divider, including the last.
        Divider(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            thickness = 0.5.dp
        )
    }
}
