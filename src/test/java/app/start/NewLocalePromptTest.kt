/*
 * Saves German in Switzerland as the user's chosen locale, then checks that French in Switzerland
 * calls for the prompt. The test drives the prompt's view model: once the language name has
 * arrived, choosing German and confirming runs the callback and records French as seen. The second
 * test checks that the default locale in the preferences follows a supported device locale.
 */
package app.start

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.chucker.config.ApplyUserSelectedLocaleUseCase
import app.locale2.ShouldDisplayHint
import app.prefs.AppPreferences
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.AppLocaleProvider
import com.talsarex.base.locale.LocaleFilter
import com.talsarex.main.setup.newlocale.NewLocaleAvailableActivity
import com.talsarex.main.setup.newlocale.NewLocaleAvailableViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The new-language prompt: new_locales.json offers French in Switzerland to a German-Swiss user. */
@RunWith(RobolectricTestRunner::class)
class NewLocalePromptTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Saved when each test instance is built, so every test starts with German in Switzerland as
     * the chosen locale.
     */
    private val prefs = AppPreferences.getInstance(app).also { ApplyUserSelectedLocaleUseCase(it).saveLocale(AppLocale.germanSwitzerland) }

    @Test
    fun frenchIsOfferedAndKeepingGermanIsRemembered() {
        assertTrue(ShouldDisplayHint(prefs, LocaleFilter(false, AppLocaleProvider())).isLocaleChangeRequired(AppLocale.frenchSwitzerland))
        val opener = Robolectric.buildActivity(Activity::class.java).get()
        val prompt = Robolectric.buildActivity(NewLocaleAvailableActivity::class.java,
            NewLocaleAvailableActivity.newIntent(AppLocale.frenchSwitzerland, opener)).setup().get()
        val viewModel = ViewModelProvider(prompt)[NewLocaleAvailableViewModel::class.java]

        // Polls up to 50 times, sleeping 20 ms and idling the main looper each time, until the
        // language name is set. Once it is set, later rounds do nothing.
        repeat(50) { if (viewModel.languageNameData.value == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("Français", viewModel.languageNameData.value)
        val model = viewModel.selectedLocaleModelData.value!!
        // Choosing German, the user's current language, keeps it, yet French is still stored as
        // seen.
        viewModel.setNewlyAvailableLanguage(model.availableLanguages.first { it.code == "de" })
        var kept = false
        viewModel.confirmNewLocale { kept = true }

        assertTrue(kept)
        assertEquals(listOf(AppLocale.frenchSwitzerland), prefs.localesSeenByUser)
    }

    @Test
    fun aSupportedDeviceLocaleIsTheDefault() {
        val device = Locale.getDefault()
        // Locale.setDefault changes the whole JVM, so the finally block puts the device locale
        // back for later tests.
        Locale.setDefault(Locale("de", "AT"))
        try {
            assertEquals(AppLocale.germanAustria, prefs.defaultLocale)
        } finally {
            Locale.setDefault(device)
        }
    }
}
