/*
 * Holds the state of the new-locale screen. selectLocale records the offered locale, loads its
 * model in the background, and publishes the model and its language display name on the main
 * dispatcher. Once the screen sets a chosen language, canProceed becomes true. confirmNewLocale
 * then marks the locale as seen, and either saves a changed locale and restarts or calls back.
 * selectLocale must run first, because newlyAvailableAppLocale is lateinit.
 */
package com.talsarex.main.setup.newlocale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chucker.config.ApplyUserSelectedLocaleUseCase
import app.core.AppRestarter
import app.coroutines.DispatcherHolder
import app.locale2.GetNewLocalesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.prefs.AppPreferences
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Language
import com.talsarex.base.locale.LocaleMatcher
import com.talsarex.base.locale.NewlyAvailableLanguage
import com.talsarex.base.locale.NewlyAvailableLocaleModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class NewLocaleAvailableViewModel @Inject constructor(
    private val getNewLocalesUseCase: GetNewLocalesUseCase,
    private val restartProcessUseCase: AppRestarter,
    private val preferences: AppPreferences,
    private val dispatchers: DispatcherHolder,
    private val scopeOverride: CoroutineScope?,
    private val exHandler: CoroutineExceptionHandler,
    private val applyUserSelectedLocaleUseCase: ApplyUserSelectedLocaleUseCase,
) : ViewModel() {

    private val languageNameLiveData = MutableLiveData<String>()
    val languageNameData: LiveData<String>
        get() = languageNameLiveData
    private val newlyAvailableLanguage = MutableLiveData<NewlyAvailableLanguage>()
    val newlyAvailableLanguageData: LiveData<NewlyAvailableLanguage>
        get() = newlyAvailableLanguage
    private val selectedLocaleModel = MutableLiveData<NewlyAvailableLocaleModel>()
    val selectedLocaleModelData: LiveData<NewlyAvailableLocaleModel>
        get() = selectedLocaleModel

    lateinit var newlyAvailableAppLocale: AppLocale
    /**
     * Starts as false and becomes true once a non-null language is set; it has no other source.
     */
    val canProceed = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(newlyAvailableLanguageData) {
            value = it != null
        }
    }

    /**
     * A non-null scopeOverride replaces viewModelScope for the loading work launched in
     * selectLocale.
     */
    private val scope: CoroutineScope
        get() = scopeOverride ?: viewModelScope

    val currentLocale: AppLocale get() = preferences.locale

    fun addSelectedLocale() {
        val current = preferences.localesSeenByUser
        // Copies the stored list, appends the offered locale and writes the whole list back.
        val updated = current.toMutableList().also { it.add(newlyAvailableAppLocale) }
        preferences.localesSeenByUser = updated.toList()
    }

    fun confirmNewLocale(onLocaleKept: () -> Unit) {
        // Throws if no language has been chosen yet, and require then rejects any code that maps
        // to Language.DEFAULT.
        val newLanguage = requireNotNull(newlyAvailableLanguage.value)
        val language = Language.fromCode(newLanguage.code)
        require(language != Language.DEFAULT)
        addSelectedLocale()
        // Keeps the current country and swaps only the language. For example, a current locale
        // (en, DE) with fr chosen gives (fr, DE). If the result equals the current locale, only
        // the callback runs.
        val country = currentLocale.country
        val locale = AppLocale(language, country)
        if (locale != currentLocale) {
            applyAndRestart(locale)
        } else {
            onLocaleKept()
        }
    }

    internal fun selectLocale(locale: AppLocale) {
        newlyAvailableAppLocale = locale
        // Failures, including a locale missing from the loaded list, go to exHandler instead of
        // reaching the caller.
        scope.launch(dispatchers.defaultDispatcher + exHandler) {
            val locales = getNewLocalesUseCase.loadNewLocales()
            val newlyAvailableLocaleModel = locales.firstOrNull { it: NewlyAvailableLocaleModel ->
                LocaleMatcher.matches(it, locale)
            } ?: error("requested locale $locale is not available")
            withContext(dispatchers.mainDispatcher) {
                selectedLocaleModel.value = newlyAvailableLocaleModel
                // first throws if no entry in availableLanguages has the model's languageCode.
                languageNameLiveData.value = newlyAvailableLocaleModel.availableLanguages.first { it.code == newlyAvailableLocaleModel.languageCode }.displayName
            }
        }
    }

    private fun applyAndRestart(locale: AppLocale) {
        applyUserSelectedLocaleUseCase.saveLocale(locale)
        // The locale is saved before the restart is requested with a delay of 150.
        restartProcessUseCase.restartAfter(150L)
    }

    fun setNewlyAvailableLanguage(language: NewlyAvailableLanguage) {
        newlyAvailableLanguage.value = language
    }
}
