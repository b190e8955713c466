/*
 * Robolectric tests start the launcher activity from the package's launch intent and check its two
 * start paths against the same preferences. The first test waits for the countries to load, then
 * picks a country and a language through the view model and confirms them. It then checks the
 * saved locale and the start action, and checks that the new-locale hint opens no screen. The
 * second test saves a locale before launching, so the launcher goes straight to the main screen
 * and finishes.
 */
package app.start

import android.content.pm.PackageInfo
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.chucker.config.ApplyUserSelectedLocaleUseCase
import app.locale2.ShouldDisplayHint
import app.main.ui.ShowNewLocaleHintUseCase
import app.prefs.AppPreferences
import app.setup.SetupStartAction
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.AppLocaleProvider
import com.talsarex.base.locale.LocaleFilter
import com.talsarex.main.setup.newlocale.NewLocaleNavigator
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.setup.ui.TenantSelectionViewModel
import com.talsarex.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * The launcher: the countries of locale_setup.json and the saved choice on a first start, after which the main screen
 * offers no new language; a saved tenant skips it.
 */
@RunWith(RobolectricTestRunner::class)
class TenantSelectionTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Tied to the same application the activities run in, so a locale saved here before launch is
     * what the launcher reads.
     */
    private val prefs = AppPreferences.getInstance(app)

    @Before
    fun systemWebView() = ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })

    /**
     * setup() takes the activity through create, start and resume before the tests touch its view
     * model.
     */
    private fun launcher() = Robolectric.buildActivity(TenantSelectionActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    @Test
    fun firstStartShowsTheCountriesAndSavesTheChosenLanguageWithNoNewLanguagePrompt() {
        val activity = launcher()
        val viewModel = ViewModelProvider(activity)[TenantSelectionViewModel::class.java]
        // Polls at most 50 times, sleeping 20 ms and draining the main looper each time, so about
        // one second. If the list stays empty, first on the next line throws
        // NoSuchElementException.
        repeat(50) { if (viewModel.countries.value.isEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        val switzerland = viewModel.countries.value.first { it.code == "CH" }

        viewModel.onCountrySelected(switzerland)
        assertEquals(switzerland, viewModel.uiState.value.expandedCountryItem)
        viewModel.onLanguageSelected(switzerland.languages.first { it.code == "de" }, switzerland)
        var confirmed = false
        // The flag is asserted with no looper idle in between, so the callback must run before
        // confirmSelection returns.
        viewModel.confirmSelection { confirmed = true }

        assertTrue(confirmed)
        assertEquals(AppLocale.germanSwitzerland, prefs.locale)
        assertEquals(SetupStartAction.INITIAL, activity.tenantSelectionEvaluator.resolveStartAction())
        ShowNewLocaleHintUseCase(NewLocaleNavigator(activity, ShouldDisplayHint(prefs, LocaleFilter(false, AppLocaleProvider())))).show()
        // A null result means showing the hint started no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun startWithASavedTenantSkipsTheSelection() {
        ApplyUserSelectedLocaleUseCase(prefs).saveLocale(AppLocale.germanSwitzerland)
        val activity = launcher()
        // Runs the navigation posted during launch before the started activity is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
