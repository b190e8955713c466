package app.start

import android.os.Looper
import app.chucker.config.ApplyUserSelectedLocaleUseCase
import app.core.AppRestarter
import app.coroutines.CoroutineScopeFactory
import app.coroutines.DispatcherHolder
import app.locale2.GetNewLocalesUseCase
import app.locale2.ShouldDisplayHint
import app.prefs.AppPreferences
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.AppLocaleProvider
import com.talsarex.base.locale.LocaleFilter
import com.talsarex.main.setup.newlocale.NewLocaleAvailableViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The new-language prompt: new_locales.json offers French in Switzerland to a German-Swiss user. */
@RunWith(RobolectricTestRunner::class)
class NewLocalePromptTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.getInstance(app).also { ApplyUserSelectedLocaleUseCase(it).saveLocale(AppLocale.germanSwitzerland) }
    private val filter = LocaleFilter(false, AppLocaleProvider())

    @Test
    fun frenchIsOfferedAndKeepingGermanIsRemembered() {
        assertTrue(ShouldDisplayHint(prefs, filter).isLocaleChangeRequired(AppLocale.frenchSwitzerland))
        val viewModel = NewLocaleAvailableViewModel(GetNewLocalesUseCase(app.assets, filter), AppRestarter(app), prefs,
            DispatcherHolder(), null, CoroutineScopeFactory.newExceptionHandler(), ApplyUserSelectedLocaleUseCase(prefs))

        viewModel.selectLocale(AppLocale.frenchSwitzerland)
        repeat(50) { if (viewModel.languageNameData.value == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("Français", viewModel.languageNameData.value)
        val model = viewModel.selectedLocaleModelData.value!!
        viewModel.setNewlyAvailableLanguage(model.availableLanguages.first { it.code == "de" })
        var kept = false
        viewModel.confirmNewLocale { kept = true }

        assertTrue(kept)
        assertEquals(listOf(AppLocale.frenchSwitzerland), prefs.localesSeenByUser)
    }
}
