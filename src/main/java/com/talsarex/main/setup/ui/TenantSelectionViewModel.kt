package com.talsarex.main.setup.ui

import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.DispatcherHolder
import app.launch.LocaleMatcher
import app.launch.LocaleSettingsUpdater
import app.launch.PreselectedLocale
import app.launch.PreselectedLocaleUseCase
import app.setup.TenantSetupUiState
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import com.talsarex.base.locale.hasNoLanguageSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for the tenant selection screen.
 *
 * It manages:
 * - Display countries list
 * - Currently expanded country item
 * - Selected country and language
 * - Confirm button state
 */
@HiltViewModel
class TenantSelectionViewModel @Inject constructor(
    private val getSortedDisplayCountriesUseCase: PreselectedLocaleUseCase,
    private val findPreselectedLocaleUseCase: LocaleMatcher,
    private val dispatchers: DispatcherHolder,
    private val injectedScope: CoroutineScope?,
    private val finishTenantSelectionUseCase: LocaleSettingsUpdater,
) : ViewModel() {

    /**
     * List of available display countries.
     */
    val countries: State<List<DisplayCountry>> = mutableStateOf(listOf())

    /**
     * ViewState containing all UI-relevant state.
     */
    val uiState: State<TenantSetupUiState> = mutableStateOf(TenantSetupUiState())

    /**
     * Lazy so an injected scope, if given, replaces viewModelScope; with null the ViewModel's own
     * scope is used and cancelled on clear.
     */
    private val scope by lazy { injectedScope ?: viewModelScope }

    /**
     * Runs once per ViewModel instance, so a configuration change keeps the loaded list and
     * selection instead of reloading.
     */
    init {
        // Load countries and preselect locale on initialization
        scope.launch {
            loadPreselectedLocale()
        }
    }

    private suspend fun loadPreselectedLocale() {
        // Get sorted countries
        val sortedCountries = getSortedDisplayCountriesUseCase.preselectedLocales()
        // Find preselected locale
        val preselected = findPreselectedLocaleUseCase.findMatchingLocale(sortedCountries)

        updateAvailableCountries(sortedCountries, preselected)
    }

    /**
     * Handles the confirm button click.
     *
     * @param finalAction Function to call once the selection has been applied.
     */
    fun confirmSelection(finalAction: () -> Unit) {
        val selectedState = uiState.value
        val country = selectedState.selectedCountryItem
        val language = selectedState.selectedLanguage

        // Throws IllegalStateException if confirm is reached without both a country and a
        // language; isConfirmEnabled only guards the language.
        checkNotNull(country)
        checkNotNull(language)

        // The selection is applied before finalAction, so the caller sees it in effect when it
        // runs.
        finishTenantSelectionUseCase.applySelection(countries.value, country, language)
        finalAction()
    }

    /**
     * Publishes the loaded countries and applies the preselected locale, if any.
     *
     * @param sortedCountries List of countries sorted by priority.
     * @param preselected The preselected locale, if any.
     */
    private suspend fun updateAvailableCountries(
        sortedCountries: List<DisplayCountry>,
        preselected: PreselectedLocale?,
    ) {
        // Both state writes happen on the IO dispatcher, and the country list is published before
        // any preselection is applied.
        withContext(dispatchers.ioDispatcher) {
            countries.mutate().value = sortedCountries
            preselected?.let { applyPreselectedLocale(preselected) }
        }
    }

    /**
     * Safe only because both State properties are created with mutableStateOf, so the cast always
     * succeeds.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> State<T>.mutate() = this as MutableState<T>

    /**
     * Applies a preselected locale to the selection state.
     *
     * @param preselectedLocale The preselected locale item.
     */
    private fun applyPreselectedLocale(preselectedLocale: PreselectedLocale) {
        val country = preselectedLocale.country
        // A preselected country without a language selection is also expanded so its languages are
        // visible.
        val expandedCountry = country.takeIf { it.hasNoLanguageSelection() }

        updateUiState(
            country = preselectedLocale.country,
            language = preselectedLocale.language,
            expandedCountry = expandedCountry,
        )
    }

    /**
     * Handles selection of a country item.
     * Countries without a language selection are expanded or collapsed;
     * other countries are selected with their first available language.
     */
    fun onCountrySelected(country: DisplayCountry) {
        if (country.hasNoLanguageSelection()) {
            toggleCountryExpansion(country)
        } else {
            // A country with an empty language list ends up selected with a null language, which
            // leaves confirm disabled.
            selectCountryWithDefaultLanguage(country)
        }
    }

    /**
     * Handles selection of a language within a country.
     */
    fun onLanguageSelected(language: DisplayLanguage, country: DisplayCountry) {
        updateUiState(country = country, language = language)
    }

    /**
     * Toggles the expanded state of a country item.
     */
    fun toggleCountryExpansion(country: DisplayCountry) {
        // Only one item can be expanded at a time
        val newExpandedItem = country.takeIf { it != uiState.value.expandedCountryItem }
        // Selecting the already expanded country yields null and collapses it; any other country
        // replaces the expanded one.
        updateUiState(expandedCountry = newExpandedItem)
    }

    private fun selectCountryWithDefaultLanguage(country: DisplayCountry) {
        updateUiState(
            country = country,
            language = country.languages.firstOrNull(),
            expandedCountry = null,
        )
    }

    /**
     * Updates the selection state; omitted values keep their current state.
     *
     * @param country The selected country item.
     * @param language The selected language item (may be null).
     * @param expandedCountry The expanded country item (may be null to collapse all).
     */
    private fun updateUiState(
        country: DisplayCountry? = uiState.value.selectedCountryItem,
        language: DisplayLanguage? = uiState.value.selectedLanguage,
        expandedCountry: DisplayCountry? = uiState.value.expandedCountryItem,
    ) {
        // Confirm is enabled exactly when a language is selected; every state change goes through
        // here to keep that true.
        uiState.mutate().value = uiState.value.copy(
            selectedCountryItem = country,
            expandedCountryItem = expandedCountry,
            selectedLanguage = language,
            isConfirmEnabled = language != null,
        )
    }
}
