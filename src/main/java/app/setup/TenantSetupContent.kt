package app.setup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.main.setup.ui.TenantSelectionViewModel
import modifier.applyPadding

/**
 * The content of the tenant setup screen
 *
 * @param model The viewModel holding the state of the screen
 * @param countriesState The list of countries to be displayed
 * @param uiState The current ui state of the selection control
 */
internal class TenantSetupContent(
    private val model: TenantSelectionViewModel,
    private val countriesState: State<List<DisplayCountry>?>,
    private val uiState: State<TenantSetupUiState>
) : @Composable (PaddingValues) -> Unit {
    /**
     * Reads countriesState and uiState during composition, so the content recomposes whenever
     * either state changes.
     */
    @Composable
    override fun invoke(innerPadding: PaddingValues) = Box(
        modifier = Modifier.applyPadding(innerPadding)
    ) {
        // A null country list is passed through unchanged; DrawCountryList decides how to render
        // it.
        DrawCountryList(
            modifier = Modifier,
            countries = countriesState.value,
            uiState = uiState.value,
            onCountrySelected = model::onCountrySelected,
            onLanguageSelected = model::onLanguageSelected,
        )
    }
}
