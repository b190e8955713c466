/*
 * Exposes typed properties over one SharedPreferences store. Most keys are string resources that
 * PreferenceKeys resolves once, and two are fixed literals. Locales and deeplinks are stored as
 * JSON text through kotlinx.serialization. Reading locale can write to storage: when nothing is
 * stored, the fallback chain through selectedLocale or defaultLocale persists the locale it
 * derives. Setters that pass true to edit commit synchronously, while the others apply
 * asynchronously.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.AppLocaleProvider
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.AppLocaleProvider2 as DefaultLocaleForBuildVariantUseCase
import com.talsarex.base.locale.Language
import com.talsarex.base.locale.LocaleFilter as LocaleSource
import core.R
import installation.IsNewInstallationUseCase
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Suppress("TooManyFunctions")
class AppPreferences(
    private val sharedPrefs: SharedPreferences,
    context: Context,
    private val isNewInstallationUseCase: IsNewInstallationUseCase,
    private val getDefaultLocaleForBuildVariantUseCase: DefaultLocaleForBuildVariantUseCase
) {
    /**
     * Resolves every key string once per instance, so each property access reuses these values
     * instead of asking Resources again.
     */
    private class PreferenceKeys(resources: Resources) {
        val environmentKey =
            resources.getString(R.string.pref_environment)
        val backupLocaleKey =
            resources.getString(R.string.pref_backup_locale)
        val customStorefrontKey =
            resources.getString(R.string.pref_custom_storefront)
        val deeplinkKey =
            resources.getString(R.string.pref_deeplink)
        val adjustEnabledKey =
            resources.getString(R.string.pref_adjust_enabled)
        val consentShownKey =
            resources.getString(R.string.pref_consent_shown_from_settings)
        val cdcuidKey =
            resources.getString(R.string.pref_cdcuid)
        val pushReceivedTimestampKey =
            resources.getString(R.string.pref_push_received_timestamp)
        val airshipChannelIdKey =
            "airshipChannelId"
        val localeAutoDetectedKey =
            "locale_was_auto_detected"
        val localeKey =
            resources.getString(R.string.pref_locale)
        val localesSeenKey =
            resources.getString(R.string.pref_locales_seen_by_user)
        val searchShortcutTooltipKey =
            resources.getString(R.string.pref_search_shortcut_tooltip)
        val audioPlaybackKey =
            resources.getString(R.string.pref_audio_playback_active_skin_analysis)
        val cmdlineInfoKey =
            resources.getString(R.string.pref_started_from_cmdline_info)
        val pushEnabledKey =
            resources.getString(R.string.pref_push_enabled)
        val belgiumForcedUpdateKey =
            resources.getString(R.string.pref_should_show_belgium_forced_update_screen)
    }

    private val keys = PreferenceKeys(context.resources)

    var isAudioPlaybackActive: Boolean
        get() = sharedPrefs.getBoolean(keys.audioPlaybackKey, false)
        set(value) {
            sharedPrefs.edit { putBoolean(keys.audioPlaybackKey, value) }
        }

    /**
     * Checked once at construction, so wasPushPreferenceSet reports whether the key existed then,
     * even if it is written later.
     */
    private val hasPushPreference: Boolean = sharedPrefs.contains(keys.pushEnabledKey)

    val isPushEnabled: Boolean
        get() = sharedPrefs.getBoolean(keys.pushEnabledKey, false)

    val wasPushPreferenceSet: Boolean
        get() = hasPushPreference

    var isAdjustEnabled: Boolean
        get() = sharedPrefs.getBoolean(keys.adjustEnabledKey, false)
        set(value) {
            sharedPrefs.edit { putBoolean(keys.adjustEnabledKey, value) }
        }

    /**
     * Falls back to "P1" when no value is stored; the setter commits synchronously.
     */
    var environment: String
        get() = sharedPrefs.getString(keys.environmentKey, null) ?: "P1"
        set(value) {
            sharedPrefs.edit(true) { putString(keys.environmentKey, value) }
        }

    var backupLocale: AppLocale?
        get() {
            // A missing key gives null, and a stored JSON "null" also decodes to null because the
            // serializer is nullable.
            val localeString = sharedPrefs.getString(keys.backupLocaleKey, null)
            return localeString?.let {
                Json.decodeFromString(AppLocale.serializer().nullable, it)
            }
        }
        set(value) {
            // Assigning null stores the JSON text "null" rather than removing the key.
            sharedPrefs.edit {
                putString(
                    keys.backupLocaleKey,
                    Json.encodeToString(AppLocale.serializer().nullable, value)
                )
            }
        }

    var locale: AppLocale
        get() {
            // If the key is missing or holds JSON null, this falls through to selectedLocale,
            // which stores a locale; so the first read persists one and later reads decode it.
            val localeString = sharedPrefs.getString(keys.localeKey, null)
            return localeString?.let {
                Json.decodeFromString(AppLocale.serializer().nullable, it)
            } ?: selectedLocale
        }
        set(value) {
            // Encodes with the non-null serializer and commits synchronously.
            sharedPrefs.edit(true) {
                putString(
                    keys.localeKey,
                    Json.encodeToString(AppLocale.serializer(), value)
                )
            }
        }

    /**
     * Every read goes through storeLocale, so it overwrites locale and may set the auto-detected
     * flag.
     */
    val defaultLocale: AppLocale get() = storeLocale(getDefaultLocaleForBuildVariantUseCase.getCurrentLocale())

    val selectedLocale: AppLocale
        get() {
            // The sentinel default turns a missing key into null; a stored value equal to the
            // sentinel is treated the same way.
            var countryCode = sharedPrefs.getString("selected_country", "no_selected_country")
            if (countryCode == "no_selected_country") {
                countryCode = null
            }
            if (countryCode != null) {
                // For example "AT" gives German/Austria, which is stored as locale so later reads
                // of locale no longer reach this branch.
                val countryLocale = localeForCountry(countryCode)
                locale = countryLocale
                return countryLocale
            }
            return defaultLocale
        }

    var customStorefront: String?
        get() = sharedPrefs.getString(keys.customStorefrontKey, null)?.trim()
        set(storefront) {
            sharedPrefs.edit(true) {
                putString(keys.customStorefrontKey, storefront)
            }
        }

    var deeplink: Deeplink?
        get() {
            return sharedPrefs.getString(keys.deeplinkKey, null)?.run {
                // A decoding failure yields null here, whereas the other JSON getters let the
                // exception propagate.
                try {
                    Json.decodeFromString(Deeplink.serializer().nullable, this)
                } catch (e: Exception) {
                    null
                }
            }
        }
        set(deeplink) {
            sharedPrefs.edit(true) {
                putString(
                    keys.deeplinkKey,
                    Json.encodeToString(Deeplink.serializer().nullable, deeplink)
                )
            }
        }

    var cdcuid: String?
        get() = sharedPrefs.getString(keys.cdcuidKey, null)
        set(cdcuid) {
            sharedPrefs.edit(true) { putString(keys.cdcuidKey, cdcuid) }
        }

    var isConsentShownFromSettings: Boolean
        get() = sharedPrefs.getBoolean(keys.consentShownKey, false)
        set(isShown) {
            sharedPrefs.edit { putBoolean(keys.consentShownKey, isShown) }
        }

    var airshipChannelId: String
        get() = sharedPrefs.getString(keys.airshipChannelIdKey, "") ?: ""
        set(value) {
            sharedPrefs.edit { putString(keys.airshipChannelIdKey, value) }
        }

    var isShouldShowBelgiumForcedUpdate: Boolean
        get() = sharedPrefs.getBoolean(keys.belgiumForcedUpdateKey, false)
        set(shouldShow) {
            sharedPrefs.edit { putBoolean(keys.belgiumForcedUpdateKey, shouldShow) }
        }

    var isSearchShortcutTooltipShown: Boolean
        get() = sharedPrefs.getBoolean(keys.searchShortcutTooltipKey, true)
        set(isShown) {
            sharedPrefs.edit { putBoolean(keys.searchShortcutTooltipKey, isShown) }
        }

    var isLocaleWasAutoDetected: Boolean
        get() = sharedPrefs.getBoolean(keys.localeAutoDetectedKey, false)
        set(autoDetected) {
            sharedPrefs.edit { putBoolean(keys.localeAutoDetectedKey, autoDetected) }
        }

    var startedFromCmdlineInfo: String
        get() = sharedPrefs.getString(keys.cmdlineInfoKey, "") ?: ""
        set(value) {
            sharedPrefs.edit { putString(keys.cmdlineInfoKey, value) }
        }

    var localesSeenByUser: List<AppLocale>
        get() {
            // A missing key or a stored JSON null both yield an empty list.
            val localesSeen = sharedPrefs.getString(keys.localesSeenKey, null)
            return localesSeen?.let {
                Json.decodeFromString(ListSerializer(AppLocale.serializer()).nullable, it)
            } ?: emptyList()
        }
        set(value) {
            sharedPrefs.edit {
                putString(
                    keys.localesSeenKey,
                    Json.encodeToString(ListSerializer(AppLocale.serializer()), value)
                )
            }
        }

    /**
     * Persists the locale and sets the auto-detected flag only on a new installation; it never
     * clears that flag.
     */
    fun storeLocale(locale: AppLocale): AppLocale {
        this.locale = locale
        if (isNewInstallationUseCase.execute()) {
            isLocaleWasAutoDetected = true
        }
        return locale
    }

    fun setPushReceivedTimestamp(pushId: String, timestamp: Long) {
        sharedPrefs.edit(true) {
            // The key is the base key with pushId appended, giving one entry per push id.
            putLong("${keys.pushReceivedTimestampKey}$pushId", timestamp)
        }
    }

    fun clearDeeplink() {
        sharedPrefs.edit(true) { remove(keys.deeplinkKey) }
    }

    /**
     * Returns the stored value and removes its entry; a missing entry reads as 0, and any value of
     * 0 or less gives null with the entry left in place. For example, storing 5000 for id "x"
     * makes the first call return 5000 and a second call return null.
     */
    fun consumePushReceivedTimestamp(pushId: String): Long? {
        val key = "${keys.pushReceivedTimestampKey}$pushId"
        val timestamp = sharedPrefs.getLong(key, 0L)
        return if (timestamp > 0L) {
            sharedPrefs.edit(true) { remove(key) }
            timestamp
        } else {
            null
        }
    }

    fun localeForCountry(countryCode: String): AppLocale {
        // Three codes are mapped explicitly; any other code supplies both parts, e.g. "DE" gives
        // Language.fromCode("de") and Country.fromCode("DE").
        return when (countryCode) {
            "AT" -> AppLocale(Language.GERMAN, Country.AUSTRIA)
            "CH" -> AppLocale(Language.GERMAN, Country.SWITZERLAND)
            "BE" -> AppLocale(Language.DUTCH, Country.BELGIUM)
            else -> AppLocale(
                Language.fromCode(countryCode.lowercase()),
                Country.fromCode(countryCode)
            )
        }
    }

    companion object {

        /**
         * Wires the default shared preferences of the given context, passing the application
         * context for resources and the use cases.
         */
        fun getInstance(context: Context): AppPreferences {
            val applicationContext = context.applicationContext
            val preferenceManager = PreferenceManager.getDefaultSharedPreferences(context)
            return AppPreferences(
                preferenceManager,
                applicationContext,
                IsNewInstallationUseCase(applicationContext),
                DefaultLocaleForBuildVariantUseCase(
                    LocaleSource(
                        true,
                        AppLocaleProvider()
                    ),
                    preferenceManager
                )
            )
        }
    }
}
