/*
 * Shows an info text under the country list and fades it in and out with AnimatedVisibility,
 * depending on whether any countries are present. The nested content class draws the text and
 * resolves its wording from the setup UI state on each composition.
 */
package app.setup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talsarex.base.locale.DisplayCountry

class CountryListItemContent(
    val countries: List<DisplayCountry>,
    val state: TenantSetupUiState
) {
    @Composable
    operator fun invoke() {
        // An empty list hides the text. countries is read only for this check.
        AnimatedVisibility(visible = countries.isNotEmpty()) {
            CountryListVisibleContent(state)()
        }
    }

    class CountryListVisibleContent(
        val state: TenantSetupUiState
    ) {
        @Composable
        operator fun invoke() {
            invokeDrawInfoText(
                modifier = Modifier.padding(16.dp),
                text = resolveInfoText(
                    state
                )
            )
        }
    }
}
