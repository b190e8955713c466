/*
 * Bridges the app's push and inbox calls to the Airship SDK: consent changes switch Airship
 * privacy features, and device preferences become channel tags or attributes. storePreference is
 * the single write path. While the privacy feature it checks is off, requested writes are parked
 * in pendingTags or pendingAttributes, and updateConsent(true) replays them with the check
 * bypassed before emptying both maps. Inbox changes, from the Message Center listener or a
 * refresh, reach collectors of getStatusFlow as data-free signals, after which fetchSnapshot reads
 * and maps the current messages.
 */
package app.resources2

import app.coroutines.DispatcherHolder
import app.converters.PushMessageMapper
import app.prefs.AppLogger
import app.prefs.AppPreferences
import app.prefs.LocaleProvider
import com.talsarex.base.locale.isSupportedLocale
import com.talsarex.base.locale.toLocale
import com.urbanairship.UAirship
import com.urbanairship.location.AirshipLocationManager
import identity.TelemetryController
import installation.IsNewInstallationUseCase
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import notify.push.CampaignNameFormatter
import com.urbanairship.messagecenter.MessageCenter
import push.device.PushIdentifierProvider
import push.device.UpdateDeviceUseCase
import com.urbanairship.channel.AttributeEditor
import com.urbanairship.channel.TagEditor
import javax.inject.Inject

class AirshipPushWrapper @Inject constructor(
    private val airship: UAirship,
    private val messageCenter: MessageCenter,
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

    private companion object;

    override fun disable() {
        updateConsent(false)
    }

    override fun enable() {
        updateConsent(true)
        refreshMessages()
    }

    val providerName: String = "accengage"

    /**
     * Replay of 1 lets a collector that subscribes late still receive the most recent change
     * signal; the emitted values carry no data.
     */
    private val messageFlow = MutableSharedFlow<Any>(replay = 1)
    /**
     * Reads the current inbox and converts each message through messageMapper on the default
     * dispatcher; an empty inbox yields an empty list.
     */
    override suspend fun fetchSnapshot(): List<app.inbox8.InboxMessage> = withContext(coroutinesDispatchers.getDefaultDispatcher()) {
        return@withContext messageCenter.inbox.getMessages().map { messageMapper.map(it) }
    }

    // Values kept back while the privacy feature is off, written and cleared once consent is granted
    private val pendingAttributes: MutableMap<String, String?> = mutableMapOf()
    /**
     * Keyed by preference name, so a second held-back write for the same key replaces the first;
     * only the three tag keys handled in storePreference land here.
     */
    private val pendingTags: MutableMap<String, String?> = mutableMapOf()

    /**
     * The customer id goes through storePreference and may be held back, but the contact identify
     * or reset below runs regardless of consent; a null id resets the contact.
     */
    override fun storeSessionToken(customerId: String?) {
        AppLogger.logDebug("AirshipPushWrapper", "oneCustomer Id: $customerId")
        storePreference("OneCustomerID", customerId)
        customerId?.let { airship.contact.identify(it) } ?: airship.contact.reset()
    }

    /**
     * Empty string when Airship has no channel id yet.
     */
    override fun readSessionToken(): String {
        return airship.channel.id ?: ""
    }

    /**
     * Deletes the given inbox message, then refetches so the inbox reflects the removal.
     */
    override fun storeAccountName(messageId: String) {

        with(messageCenter.inbox) {
            deleteMessages(setOf(messageId))
            fetchMessages()
        }
    }

    override fun getStatusFlow(): Flow<Any> {
        return messageFlow
    }

    /**
     * Marks the given inbox message as read, then refetches the inbox.
     */
    override fun storeLocale(messageId: String) {
        with(messageCenter.inbox) {
            markMessagesRead(setOf(messageId))
            fetchMessages()
        }
    }

    /**
     * Registers the inbox listener at construction, so inbox changes from then on reach
     * getStatusFlow; the Airship locale override comes from the device locale, not from the stored
     * user locale used in updateConsent.
     */
    init {
        messageCenter.inbox.addListener { emitUpdate() }
        airship.setLocaleOverride(localeWrapper.getDeviceLocale())
    }


    /**
     * Called from enable; signals collectors right after asking the shared Message Center to
     * fetch, in addition to the listener registered in init.
     */
    private fun refreshMessages() {
        MessageCenter.shared().inbox.fetchMessages()
        emitUpdate()
    }

    /**
     * tryEmit does not suspend, so it can be called from the plain inbox listener callback.
     */
    private fun emitUpdate() {
        messageFlow.tryEmit(Any())
    }

    /**
     * Passing apply as false writes these three attributes with value 1 straight to the channel,
     * skipping the consent check; they fall to the generic attribute branch.
     */
    private fun applyInitialPreferences() {
        storePreference("LogisticOrder", "1", false)
        storePreference("wka", "1", false)
        storePreference("soldOutReminderPermission", "1", false)
    }


    /**
     * Adds the new_install device tag only when the installation is reported as new.
     */
    private fun tagNewInstall() {
        if (isNewInstallation.execute()) {
            editTags(airship, NewInstallTagEditor)
        }
    }

    /**
     * With apply true and the checked privacy feature off, the write is only recorded for later;
     * with apply false it always goes to the channel. Example: key selectedShop with value DE sets
     * tag selectedShop_DE in group selectedShop and attribute selectedShop=DE. A null value in
     * those two branches is written as the text null; for marketingCampaignTagGroup it is skipped;
     * for other keys PreferenceEditAction removes the attribute.
     */
    fun storePreference(key: String, value: String?, apply: Boolean = true) {
        val isFeatureEnabled = airship.privacyManager.isEnabled(32)

        if (apply && isFeatureEnabled.not()) {
            when (key) {
                "selectedLanguage",
                "selectedShop",
                "marketingCampaignTagGroup" -> {
                    pendingTags[key] = value
                }

                else -> pendingAttributes[key] = value
            }

        } else {
            when (key) {
                "selectedLanguage" -> {
                    airship.channel.editTagGroups().setTag(key, "$key" + "_" + value).apply()
                    airship.channel.editAttributes().setAttribute(key, value.toString()).apply()
                }

                "selectedShop" -> {
                    airship.channel.editTagGroups().setTag(key, "$key" + "_" + value).apply()
                    airship.channel.editAttributes().setAttribute(key, value.toString()).apply()
                }

                "marketingCampaignTagGroup" -> {
                    // The tag goes into the marketingCampaign group, while the preference key
                    // itself is marketingCampaignTagGroup.
                    value?.let {
                        airship.channel.editTagGroups().setTag("marketingCampaign", it).apply()
                    }
                }

                else -> {
                    edit(airship, PreferenceEditAction(value, key))
                }
            }
        }
    }

    /**
     * Country becomes the shop and the upper-cased language code the language; for a German locale
     * in Germany both tags end in _DE.
     */
    fun setLocale(locale: Locale) {
        storePreference("selectedShop", locale.country)
        storePreference("selectedLanguage", locale.language.uppercase())
    }

    fun setMarketingCampaign(countryCode: String, isActive: Boolean) {
        // The campaign name is built from the country code and the active flag and stored as a tag
        // value.
        storePreference("marketingCampaignTagGroup", getMarketingCampaignTagGroupValueUsecase.buildCampaignName(countryCode, isActive))
    }

    /**
     * The consent flag is persisted and the campaign flag read first; location updates are
     * switched off in both cases, and only then are privacy features changed. On refusal nothing
     * is written and held-back values stay pending. On acceptance, held-back tags and then
     * attributes are written after the locale and campaign writes, so a held-back value for the
     * same key lands last.
     */
    fun updateConsent(isAccepted: Boolean) {
        pushPreferences.setAirshipConsentGranted(isAccepted)
        val isCampaign = pushPreferences.isCampaignEnabled
        locationManager.setLocationUpdatesEnabled(false)
        airship.privacyManager.setEnabledFeatures(if (isAccepted) 255 else 0)
        if (isAccepted) {
            val userLocale = preferences.locale

            // Unsupported locales skip these writes; the held-back values are still sent below
            // before the pending maps are cleared.
            if (userLocale.isSupportedLocale()) {
                this.setLocale(userLocale.toLocale())
                this.setMarketingCampaign(userLocale.country.code, isCampaign)
                // Key marketingCampaign is not one of the tag keys, so this becomes a channel
                // attribute of 1 or 0.
                this.storePreference("marketingCampaign", if (isCampaign) "1" else "0", true)
                applyInitialPreferences()
                tagNewInstall()
            }
            // Replaying with apply false keeps storePreference from touching the maps while they
            // are being iterated.
            pendingTags.forEach { (key, value) -> storePreference(key, value, false) }
            pendingAttributes.forEach { (key, value) -> storePreference(key, value, false) }
            // Cleared only after both loops finish; a refused consent keeps them for a later
            // acceptance.
            pendingAttributes.clear()
            pendingTags.clear()
        }
    }

    private object NewInstallTagEditor : (TagEditor) -> Unit {
        override fun invoke(editTags: TagEditor) {
            editTags.addTag("new_install")
        }
    }

    /**
     * A null value removes the attribute instead of setting it.
     */
    private class PreferenceEditAction(
        private val value: String?,
        private val key: String
    ) : (AttributeEditor) -> Unit {
        override fun invoke(edit: AttributeEditor) {
            value?.let { edit.setAttribute(key, it) } ?: edit.removeAttribute(key)
        }
    }

    fun edit(
        airship: UAirship,
        block: (AttributeEditor) -> Unit
    ) {
        // Kotlin's apply runs block on the fresh editor, and the editor's own apply() then commits
        // the collected edits.
        airship.channel.editAttributes().apply(block).apply()
    }

    fun editTags(airship: UAirship, block: (TagEditor) -> Unit) {
        // Same pattern for device tags.
        airship.channel.editTags().apply(block).apply()
    }
}
