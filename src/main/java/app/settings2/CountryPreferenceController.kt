/*
 * Loads tenants on the default dispatcher, finds the tenant matching the stored country and,
 * within it, the language matching the stored language. It then switches to the main dispatcher to
 * title the country preference and make a click open tenant selection. When the storefront
 * settings report a valid custom URL, the preference is disabled with a fixed summary and the
 * footer preference is hidden. reloadCountryInfo is the public trigger for this load.
 */
package app.settings2

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.coroutines.DispatcherHolder
import app.environment.StorefrontSettings
import app.base.ui.BasePreferenceController
import app.prefs.AppPreferences
import app.locale2.GetTenantSetupDataUseCase
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.ui.settings.SettingsFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountryPreferenceController @Inject constructor(
	fragment: Fragment,
	private val prefs: AppPreferences,
	private val tenantSetupUseCase: GetTenantSetupDataUseCase,
	private val dispatchers: DispatcherHolder,
	private val remoteServicesConfig: StorefrontSettings
) : BasePreferenceController(fragment) {

	private fun loadCountryInfo() {
		fragment.lifecycleScope.launch(dispatchers.defaultDispatcher) {
			val tenants = tenantSetupUseCase.loadLocaleSetup()
			val currentCountry = prefs.locale.country
			val currentLanguage = prefs.locale.language
			// If no tenant matches the country, both tenant and language stay null, so the title
			// falls back to the locale tag.
			val tenant = tenants.firstOrNull { it.code == currentCountry.code }
			val language = tenant?.languages?.firstOrNull { it.code == currentLanguage.code }

			// The preference is looked up and updated on the main thread; this cast
			// assumes the fragment is a SettingsFragment.
			withContext<Unit>(dispatchers.mainDispatcher) {
				val pCountry = (fragment as SettingsFragment).findPreference<Preference>("settings.user.country")

				// If the screen has no preference with this key, nothing is updated.
				pCountry?.also { pref ->
					pref.title = language?.countryDisplayName ?: "Unknown locale: ${prefs.locale.formatLocaleTag()}"
					pref.setOnPreferenceClickListener {
						openTenantSelection()
						true
					}

					handleRestrictionPreference(pref)
				}
			}
		}
	}

	private fun handleRestrictionPreference(preference: Preference) {
		if (!remoteServicesConfig.isCustomUrlValid()) return

		preference.apply {
			isEnabled = false
			// The summary provider is cleared first because an AndroidX Preference rejects
			// setSummary while a provider is set.
			setSummaryProvider(null)
			setSummary("tenant selection is not available when a custom storefront is in use")
		}

		val pFooter = (fragment as SettingsFragment).findPreference<Preference>("pref_country_info_1")
		pFooter?.isVisible = false
	}

	fun reloadCountryInfo() {
		loadCountryInfo()
	}

	private fun openTenantSelection() {
		val intent = TenantSelectionActivity.newIntent(requireContext, true)
		(fragment as SettingsFragment).startActivity(intent)
	}

	/**
	 * Puts the language code before the country code, so "de" and "AT" give "de-AT".
	 */
	private fun AppLocale.formatLocaleTag() = "${language.code}-${country.code}"

	companion object

}
