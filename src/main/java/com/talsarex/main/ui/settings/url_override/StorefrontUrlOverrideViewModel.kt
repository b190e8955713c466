/*
 * Holds the editable storefront override (URL and locale) as Compose state, and loads the saved
 * override and the history when it is created. Saving encodes the config as JSON in preferences,
 * keeps the previous locale in backupLocale, switches to the chosen locale and adds the config to
 * history before restarting the process. Clearing removes the override and restores the backed-up
 * locale. Validity flags are recomputed on every URL or locale input.
 */
package com.talsarex.main.ui.settings.url_override

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.chucker.config.ApplyUserSelectedLocaleUseCase
import app.prefs.AppPreferences
import app.prefs.UrlValidator
import app.core.AppRestarter
import storefront.StorefrontConfigProvider
import app.storefront.StorefrontHistoryRepository
import welvavex.CustomStorefrontConfigUIState

@HiltViewModel
class StorefrontUrlOverrideViewModel @Inject constructor(
  private val prefs: AppPreferences,
  private val urlValidator: UrlValidator,
  private val restartProcessUseCase: AppRestarter,
  private val applyUserSelectedLocaleUseCase: ApplyUserSelectedLocaleUseCase,
  private val historyRepository: StorefrontHistoryRepository,
  private val customStorefrontConfigProvider: StorefrontConfigProvider,
) : ViewModel() {

  /**
   * Writable only inside this class; the screen sees it through the read-only uiState.
   */
  private val mutableState = mutableStateOf(CustomStorefrontConfigUIState())
  val uiState: State<CustomStorefrontConfigUIState> = mutableState

  init {
    loadHistory()
  }

  /**
   * The restart runs only after addToHistory returns inside the coroutine, so the entry is stored
   * before the process restarts.
   */
  private fun addToHistory(config: CustomStorefrontConfig) {
    viewModelScope.launch {
      historyRepository.addToHistory(config)
      restartProcess()
    }
  }

  fun applyAndRestart() {
    // Both checks throw IllegalStateException before any preference is written, so invalid input
    // leaves the stored settings unchanged.
    check(isValidUrl(uiState.value.url)) { "no valid URL is set" }
    val locale = uiState.value.locale
    check(isValidLocale(locale)) { "no valid locale is set" }

    // The backup is taken before saveLocale replaces the locale, so resetAndRestartIfNeeded can
    // restore it later.
    prefs.backupLocale = prefs.locale

    val customStorefrontConfig = CustomStorefrontConfig(uiState.value.url, locale)
    prefs.customStorefront = Json.encodeToString(customStorefrontConfig)

    applyUserSelectedLocaleUseCase.saveLocale(customStorefrontConfig.locale)
    addToHistory(customStorefrontConfig)
  }

  fun deleteFromHistory(item: CustomStorefrontConfig) {
    viewModelScope.launch { historyRepository.removeFromHistory(item) }
    // The visible list shrinks at once, without waiting for the repository removal launched above.
    mutableState.value = uiState.value.copy(history = uiState.value.history - item)
  }

  fun selectFromHistory(item: CustomStorefrontConfig) {
    mutableState.value =
      uiState.value.copy(
        url = item.url,
        locale = item.locale,
        isUrlValid = true,
        isLocaleValid = true,
      )
  }

  /**
   * Country and language must both differ from DEFAULT; a locale with a real country but
   * Language.DEFAULT is rejected.
   */
  private fun isValidLocale(locale: AppLocale) =
    locale.country != Country.DEFAULT &&
      locale.language != Language.DEFAULT

  private fun isValidUrl(url: String) = url.startsWith("http") && urlValidator.validate(url)

  fun loadHistory() {
    viewModelScope.launch {
      val history = historyRepository.loadHistory()
      val current = customStorefrontConfigProvider.get()

      // With no stored override, url is empty, locale is the default, and both validity flags and
      // hadInitialUrl are false.
      mutableState.value =
        uiState.value.copy(
          url = current?.url.orEmpty(),
          hadInitialUrl = current != null,
          locale = current?.locale ?: AppLocale.defaultLocale,
          isUrlValid = current != null,
          isLocaleValid = current != null,
          history = history,
        )
    }
  }

  fun onLocaleSelectionUpdated(locale: AppLocale) {
    mutableState.value = uiState.value.copy(locale = locale, isLocaleValid = isValidLocale(locale))
  }

  fun onUrlInput(url: String) {
    mutableState.value = uiState.value.copy(url = url, isUrlValid = isValidUrl(url))
  }

  /**
   * The override is always cleared, but a restart follows only when a backup locale exists.
   */
  fun resetAndRestartIfNeeded() {
    prefs.customStorefront = null
    applyStoredLocale()
  }

  private fun restartProcess() = restartProcessUseCase.restartAfter(100)

  private fun applyStoredLocale() {
    val locale = prefs.backupLocale
    if (locale != null) {
      // Clearing the backup means a second reset neither reapplies the locale nor restarts.
      applyUserSelectedLocaleUseCase.saveLocale(locale).also {
        prefs.backupLocale = null
        restartProcess()
      }
    }
  }

  companion object
}
