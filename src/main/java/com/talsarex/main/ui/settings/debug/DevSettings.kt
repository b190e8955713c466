/*
 * Wires up the developer section of the settings screen, or hides it when the dev-mode flag is
 * off. The controller looks up each preference by a key string resolved lazily from resources and
 * attaches click or change listeners that open tools, launch activities, throw a crash or restart
 * after an environment switch. Every lookup casts the host fragment to SettingsFragment, and a
 * missing preference is silently skipped. The environment list and the storefront override share
 * StorefrontConfigProvider: a valid custom URL disables the environment list.
 */
package com.talsarex.main.ui.settings.debug

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import calendar.AddCalendarEntry
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.talsarex.inbox.ui.InboxActivity
import com.talsarex.main.plugins.CountryPlugin
import com.talsarex.main.ui.settings.SettingsFragment
import com.talsarex.main.ui.settings.url_override.StorefrontUrlOverrideActivity
import com.talsarex.skin_care.ui.SkinCareActivity
import app.base.ui.BasePreferenceController
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation.ActivityNavigator
import app.permission2.PermissionRequester
import app.plugins2.PluginProvider
import app.prefs.UrlValidator
import app.resources10.StringIds
import app.resources5.Startable as TextCodeScannerLauncher
import app.factory.ServiceRepository
import com.airbnb.android.showkase.models.Showkase
import app.settings2.createShowcaseIntent
import storefront.FeatureFlagState
import storefront.StorefrontConfigProvider

class DevSettings @Inject constructor(
    fragment: Fragment,
    private val remoteServicesProvider: ServiceRepository,
    private val devMode: FeatureFlagState,
    private val urlValidator: UrlValidator,
    private val openActivityUseCase: ActivityNavigator,
    private val customBaseUrlData: StorefrontConfigProvider,
    private val pluginProvider: PluginProvider
) :
    BasePreferenceController(fragment) {

    /**
     * Field-injected after construction, so reading this or the next two fields before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var textCodeScannerLauncher: TextCodeScannerLauncher

    @Inject
    lateinit var scope: PermissionRequester

    @Inject
    lateinit var addCalendarEntryUseCase: AddCalendarEntry

    /**
     * Keys are resolved through getStringRes on first use rather than at construction, so they are
     * only read once the binding methods run.
     */
    private val environmentKey by lazy { getStringRes(StringIds.pref_environment) }
    private val sylaRexKey by lazy { getStringRes(StringIds.pref_skin_analysis) }
    private val showkaseKey by lazy { getStringRes(StringIds.pref_open_showkase) }
    private val seldaRoKey by lazy { getStringRes(StringIds.pref_open_seldaro) }
    private val barcodeScannerKey by lazy { getStringRes(StringIds.pref_open_barcode_scanner) }
    private val inStoreDetectorKey by lazy { getStringRes(StringIds.pref_instore_detector) }
    private val inboxKey by lazy { getStringRes(StringIds.pref_open_inbox) }
    private val crashNowKey by lazy { getStringRes(StringIds.pref_crash_now) }
    private val beautyBookingKey by lazy { getStringRes(StringIds.pref_add_beauty_booking_calendar_entry) }
    private val customStorefrontKey by lazy { getStringRes(StringIds.pref_custom_storefront) }

    /**
     * The cast throws ClassCastException if the host fragment is not a SettingsFragment; if the
     * category key is absent, the safe call leaves everything unchanged.
     */
    fun hideDevCategory() {
        val key = getStringRes(StringIds.pref_category_dev_settings)
        (fragment as SettingsFragment).findPreference<PreferenceCategory>(key)?.isVisible = false
    }

    /**
     * Call this once the preferences are inflated, since every bind looks preferences up on the
     * fragment; with the flag off, no listeners are attached at all.
     */
    fun bindDevPreferences() {
        if (!devMode.isEnabled) hideDevCategory()
        else {
            bindEnvironment()
            bindWelvaVex()
            bindActivityLaunchers()
            bindBarcodeScanner()
            bindInStoreDetector()
            bindInbox()
            bindCrash()
        }
    }

    /**
     * Shared by bindEnvironment to decide whether a stored override URL counts as custom.
     */
    fun isValidUrl(url: String?): Boolean = urlValidator.isValid(url)

    /**
     * The listener returns true, so the click counts as handled and no further default handling
     * runs.
     */
    private fun bindBarcodeScanner() {
        val preference = (fragment as SettingsFragment).findPreference<Preference>(barcodeScannerKey)
        if (preference != null) {
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                textCodeScannerLauncher.start()
                true
            }
        }
    }

    /**
     * The click listener throws on the main thread, so the uncaught DevException ends the process.
     */
    private fun bindCrash() {
        val preference = (fragment as SettingsFragment).findPreference<Preference>(crashNowKey)
        if (preference != null) {
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                throw DevException()
            }
        }
    }

    /**
     * Switching environment triggers a restart through the country plugin.
     */
    private fun bindEnvironment() {
        val preference = (fragment as SettingsFragment).findPreference<ListPreference>(environmentKey)
        if (preference != null) {
            // The listener returns true at once so the new value is accepted; the restart runs in
            // a separate coroutine about 150 ms later.
            preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, _ ->
                fragment.lifecycleScope.launch {
                    delay(150)
                    // countryPlugin is resolved here, so a missing plugin only fails when the
                    // environment actually changes.
                    countryPlugin.notifyEnvChangedAndRestart()
                }
                true
            }
            // The list is filled asynchronously, so until this coroutine finishes the preference
            // shows whatever entries it had before.
            lifecycleScope.launch {
                val values = ArrayList<String>()
                val labels = ArrayList<String>()
                for (service in remoteServicesProvider.loadServiceList()) {
                    values.add(service.first)
                    // Each pair gives a stored value and a label, e.g. ("a", "b") becomes value
                    // "a" and label "a (b)", keeping both arrays index-aligned.
                    labels.add(service.first + " (" + service.second + ")")
                }
                preference.entries = labels.toTypedArray()
                preference.entryValues = values.toTypedArray()
            }
            // With a valid override URL the list is disabled and labelled "custom", so the
            // override and the environment choice cannot both be edited here.
            val config = customBaseUrlData.get()
            val isCustom = isValidUrl(config?.url)
            preference.isEnabled = !isCustom
            if (isCustom) {
                // The summary provider has to be removed before a fixed summary can be set
                preference.summaryProvider = null
                preference.summary = "custom"
            }
        }
    }

    private fun bindInbox() {
        val preference = (fragment as SettingsFragment).findPreference<Preference>(inboxKey)
        if (preference != null) {
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                openActivityUseCase.startActivity(InboxActivity::class.java)
                true
            }
        }
    }

    /**
     * Binds four independent launchers; each is skipped on its own if its preference is not found.
     */
    private fun bindActivityLaunchers() {
        val sylaRex = (fragment as SettingsFragment).findPreference<Preference>(sylaRexKey)
        if (sylaRex != null) {
            sylaRex.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                requireContext.startActivity(Intent(requireContext, SkinCareActivity::class.java))
                true
            }
        }
        val showkase = (fragment as SettingsFragment).findPreference<Preference>(showkaseKey)
        if (showkase != null) {
            showkase.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                val intent = Showkase.createShowcaseIntent(requireContext)
                requireContext.startActivity(intent)
                true
            }
        }
        val seldaRo = (fragment as SettingsFragment).findPreference<Preference>(seldaRoKey)
        if (seldaRo != null) {
            seldaRo.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                requireContext.startActivity(Intent(requireContext, SeldaRoActivity::class.java))
                true
            }
        }
        val beautyBooking = (fragment as SettingsFragment).findPreference<Preference>(beautyBookingKey)
        if (beautyBooking != null) {
            beautyBooking.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // Passes a fixed iCalendar text describing a single sample event to the calendar
                // use case.
                addCalendarEntryUseCase.addToCalendar(
                    "BEGIN:VCALENDAR\nVERSION:2.0\nBEGIN:VEVENT\nSUMMARY:Sample Event\nDTSTART:20240522T090000Z\nDTEND:20240522T100000Z\nEND:VEVENT\nEND:VCALENDAR\n"
                )
                true
            }
        }
    }

    /**
     * Opens the override screen and, when a stored config with a non-null URL exists, shows that
     * URL as the summary.
     */
    private fun bindWelvaVex() {
        val preference = (fragment as SettingsFragment).findPreference<Preference>(customStorefrontKey)
        if (preference != null) {
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                openActivityUseCase.startActivity(StorefrontUrlOverrideActivity::class.java)
                true
            }
            customBaseUrlData.get()?.url?.let { preference.summary = it }
        }
    }

    /**
     * Opens InStoreDetectionDevActivity through the navigator rather than with a direct Intent.
     */
    private fun bindInStoreDetector() {
        val preference = (fragment as SettingsFragment).findPreference<Preference>(inStoreDetectorKey)
        if (preference != null) {
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                openActivityUseCase.startActivity(InStoreDetectionDevActivity::class.java)
                true
            }
        }
    }

    /**
     * Looked up from the plugin provider on every access; error() throws IllegalStateException
     * when no CountryPlugin is registered.
     */
    private val countryPlugin: CountryPlugin
        get() = pluginProvider.get(CountryPlugin::class)
            ?: error("CountryPlugin is not available!")

    /**
     * Distinct type so crashes triggered from this screen can be told apart from other
     * RuntimeExceptions.
     */
    class DevException : RuntimeException("You asked for it!")
}
