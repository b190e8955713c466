package app.resources2

import app.coroutines.DispatcherHolder
import app.converters.PushMessageMapper
import app.prefs.AppLogger
import app.prefs.AppPreferences
import app.prefs.LocaleProvider
import com.talsarex.base.locale.isLocaleSupported
import com.talsarex.base.locale.toLocale
import com.urbanairship.UAirship
import com.urbanairship.location.AirshipLocationManager
import identity.TelemetryController
import install.IsNewInstallationUseCase
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import notify.push.CampaignNameFormatter
import app.resources8.g_2
import push.device.PushIdentifierProvider
import push.device.UpdateDeviceUseCase
import t00.f_2
import t00.t_2

class AirshipPushWrapper(
    private val airship: UAirship,
    private val messageCenter: g_2,
    private val locationManager: AirshipLocationManager,
    private val pushIdentifierProvider: PushIdentifierProvider,
    private val updateDevice: UpdateDeviceUseCase,
    private val coroutinesDispatchers: DispatcherHolder,
    private val messageMapper: PushMessageMapper,
    private val isNewInstallation: IsNewInstallationUseCase,
    private val preferences: AppPreferences,
    private val getMarketingCampaignTagGroupValueUsecase: CampaignNameFormatter,
    private val localeWrapper: LocaleProvider,
    private val pushPreferences: PushPreferences,
) : SessionStore, TelemetryController {

    private companion object

    override fun revokeConsent() {
        updateConsent(false)
    }

    override fun grantConsent() {
        updateConsent(true)
        refreshMessages()
    }

    override val providerName: String = "accengage"

    /**
     * Replay of one lets a collector that subscribes late still receive the latest update signal;
     * each emission is a fresh object, so repeated signals are never merged as equal.
     */
    private val messageFlow = MutableSharedFlow<Any>(replay = 1)
    override suspend fun fetchSnapshot(): List<Message> = withContext(coroutinesDispatchers.getDefaultDispatcher()) {
        return@withContext messageCenter.g().m().map { messageMapper.map(it) }
    }

    // Values kept back while the privacy feature is off, cleared once consent is granted
    private val pendingAttributes: MutableMap<String, String?> = mutableMapOf()
    private val pendingTags: MutableMap<String, String?> = mutableMapOf()

    /**
     * A null id clears the named user instead of setting it; the id is also routed through
     * storePreference, so it is held back while consent is off.
     */
    override fun storeSessionToken(customerId: String?) {
        AppLogger.logDebug("AirshipPushWrapper", "oneCustomer Id: $customerId")
        storePreference("OneCustomerID", customerId)
        customerId?.let { airship.p().H(it) } ?: airship.p().S()
    }

    override fun readSessionToken(): String {
        return airship.m().A() ?: ""
    }

    override fun storeAccountName(messageId: String) {

        with(messageCenter.g()) {
            e(setOf(messageId))
            i()
        }
    }

    override fun getStatusFlow(): Flow<Any> {
        return messageFlow
    }

    override fun storeLocale(messageId: String) {
        with(messageCenter.g()) {
            p(setOf(messageId))
            i()
        }
    }

    init {
        // Registers for message center changes so every change pushes a signal to messageFlow.
        messageCenter.g().c { emitUpdate() }
        airship.N(localeWrapper.getDeviceLocale())
    }


    private fun refreshMessages() {
        g_2.l().g().i()
        emitUpdate()
    }

    private fun emitUpdate() {
        messageFlow.tryEmit(Any())
    }

    private fun applyInitialPreferences() {
        storePreference("LogisticOrder", "1", false)
        storePreference("wka", "1", false)
        storePreference("soldOutReminderPermission", "1", false)
    }


    private fun tagNewInstall() {
        if (isNewInstallation.execute()) {
            editTags(airship, NewInstallTagEditor)
        }
    }

    /**
     * With apply true and feature 32 off, the value is parked in the pending maps instead of being
     * sent; apply false bypasses that check and always writes.
     */
    fun storePreference(key: String, value: String?, apply: Boolean = true) {
        val isFeatureEnabled = airship.A().h(32)

        if (apply && isFeatureEnabled.not()) {
            when (key) {
                "selectedLanguage",
                "selectedShop",
                "marketingCampaignTagGroup" -> {
                    // A later call with the same key overwrites the earlier pending value.
                    pendingTags[key] = value
                }

                else -> pendingAttributes[key] = value
            }

        } else {
            when (key) {
                "selectedLanguage" -> {
                    // Language and shop are written both as a tag of the form key_value, for
                    // example selectedShop_DE, and as a plain attribute; a null value becomes the
                    // text "null".
                    airship.m().x().f(key, "$key" + "_" + value).c()
                    airship.m().v().i(key, value.toString()).a()
                }

                "selectedShop" -> {
                    airship.m().x().f(key, "$key" + "_" + value).c()
                    airship.m().v().i(key, value.toString()).a()
                }

                "marketingCampaignTagGroup" -> {
                    // A null campaign name writes nothing, and the stale tag is kept.
                    value?.let {
                        airship.m().x().f("marketingCampaign", it).c()
                    }
                }

                else -> {
                    // Other keys become attributes; a null value removes the attribute.
                    edit(airship, PreferenceEditAction(value, key))
                }
            }
        }
    }

    /**
     * The country is stored as the shop, and the language is stored in upper case, so "de" becomes
     * "DE".
     */
    fun setLocale(locale: Locale) {
        storePreference("selectedShop", locale.country)
        storePreference("selectedLanguage", locale.language.uppercase())
    }

    fun setMarketingCampaign(countryCode: String, isActive: Boolean) {
        storePreference("marketingCampaignTagGroup", getMarketingCampaignTagGroupValueUsecase.buildCampaignName(countryCode, isActive))
    }

    /**
     * Location updates are switched off on both grant and revoke. Feature flags are set to 255 on
     * grant and to 0 on revoke.
     */
    fun updateConsent(isAccepted: Boolean) {
        pushPreferences.setAirshipConsentGranted(isAccepted)
        val isCampaign = pushPreferences.isCampaignEnabled()
        locationManager.setLocationUpdatesEnabled(false)
        airship.A().j(if (isAccepted) 255 else 0)
        if (isAccepted) {
            val userLocale = preferences.getLocale()

            // Unsupported locales skip every write, but the pending maps are still cleared, so the
            // held-back values are dropped and never sent.
            if (userLocale.isLocaleSupported()) {
                this.setLocale(userLocale.toLocale())
                this.setMarketingCampaign(userLocale.country.code, isCampaign)
                // apply is true here, and the feature flags were already set above, so this write
                // goes straight through.
                this.storePreference("marketingCampaign", if (isCampaign) "1" else "0", true)
                applyInitialPreferences()
                tagNewInstall()
            }
            pendingAttributes.clear()
            pendingTags.clear()
        }
    }

    private object NewInstallTagEditor : (t_2) -> Unit {
        override fun invoke(editTags: t_2) {
            editTags.a("new_install")
        }
    }

    private class PreferenceEditAction(
        private val value: String?,
        private val key: String
    ) : (f_2) -> Unit {
        override fun invoke(edit: f_2) {
            value?.let { edit.i(key, it) } ?: edit.d(key)
        }
    }

    fun edit(
        airship: UAirship,
        block: (f_2) -> Unit
    ) {
        airship.m().v().apply(block).a()
    }

    fun editTags(airship: UAirship, block: (t_2) -> Unit) {
        airship.m().y().apply(block).c()
    }
}
