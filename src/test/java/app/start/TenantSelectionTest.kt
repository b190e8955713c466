package app.start

import android.content.pm.PackageInfo
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.chucker.config.ApplyUserSelectedLocaleUseCase
import app.prefs.AppPreferences
import app.setup.SetupStartAction
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.setup.ui.TenantSelectionViewModel
import com.talsarex.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** The launcher: the countries of locale_setup.json and the saved choice on a first start; a saved tenant skips it. */
@RunWith(RobolectricTestRunner::class)
class TenantSelectionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.getInstance(app)

    @Before
    fun systemWebView() = ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })

    private fun launcher() = Robolectric.buildActivity(TenantSelectionActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    @Test
    fun firstStartShowsTheCountriesAndSavesTheChosenLanguage() {
        val activity = launcher()
        val viewModel = ViewModelProvider(activity)[TenantSelectionViewModel::class.java]
        repeat(50) { if (viewModel.countries.value.isEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        val switzerland = viewModel.countries.value.first { it.code == "CH" }

        viewModel.onCountrySelected(switzerland)
        assertEquals(switzerland, viewModel.uiState.value.expandedCountryItem)
        viewModel.onLanguageSelected(switzerland.languages.first { it.code == "fr" }, switzerland)
        var confirmed = false
        viewModel.confirmSelection { confirmed = true }

        assertTrue(confirmed)
        assertEquals(AppLocale.frenchSwitzerland, prefs.locale)
        assertEquals(SetupStartAction.INITIAL, activity.tenantSelectionEvaluator.resolveStartAction())
    }

    @Test
    fun startWithASavedTenantSkipsTheSelection() {
        ApplyUserSelectedLocaleUseCase(prefs).saveLocale(AppLocale.germanSwitzerland)
        val activity = launcher()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
