package app.start

import android.os.Looper
import app.chucker.config.ApplyUserSelectedLocaleUseCase
import app.coroutines.DispatcherHolder
import app.launch.LocaleMatcher
import app.launch.LocaleSettingsUpdater
import app.launch.PreselectedLocaleUseCase
import app.locale2.GetTenantSetupDataUseCase
import app.prefs.AppPreferences
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.AppLocaleProvider
import com.talsarex.base.locale.LocaleFilter
import com.talsarex.main.setup.ui.TenantSelectionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Country and language selection: the countries of locale_setup.json, a choice, and the saved locale. */
@RunWith(RobolectricTestRunner::class)
class TenantSelectionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.getInstance(app)

    private fun viewModel(): TenantSelectionViewModel {
        val dispatchers = DispatcherHolder()
        val matcher = LocaleMatcher(prefs)
        val setupData = GetTenantSetupDataUseCase(app.assets, LocaleFilter(false, AppLocaleProvider()), dispatchers)
        return TenantSelectionViewModel(PreselectedLocaleUseCase(setupData, matcher, dispatchers), matcher, dispatchers, null,
            LocaleSettingsUpdater(ApplyUserSelectedLocaleUseCase(prefs)))
    }

    @Test
    fun countriesFromTheAssetThenTheChosenLocaleIsSaved() {
        val viewModel = viewModel()
        repeat(50) { if (viewModel.countries.value.isEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        val belgium = viewModel.countries.value.first { it.code == "BE" }

        viewModel.onCountrySelected(belgium)
        assertEquals(belgium, viewModel.uiState.value.expandedCountryItem)
        viewModel.onLanguageSelected(belgium.languages.first { it.code == "fr" }, belgium)
        var confirmed = false
        viewModel.confirmSelection { confirmed = true }

        assertTrue(confirmed)
        assertEquals(AppLocale.frenchBelgium, prefs.locale)
    }
}
