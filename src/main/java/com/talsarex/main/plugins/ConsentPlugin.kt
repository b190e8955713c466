/*
 * Receives a JSON list of Consent entries from the web layer, stores it, and switches each listed
 * service on or off to match. setConsents is the only writer of the consents field, and every
 * helper reads it through grantedFor. grantedFor maps an IdentifierType to a consent id with the
 * service string resolver. Collaborators are looked up through Hilt entry points each time a
 * property is read. closeConsent reports a push permission built from the last stored list.
 */
package com.talsarex.main.plugins

import adjust.AdjustWrapperProvider
import app.core.ApplicationProvider
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import crashlytics.FirebaseCrashlyticsProvider
import dagger.hilt.EntryPoints
import zenvoto.HandleZenvotoConsentChangeProvider
import identity.IdentifierType
import instana.InstanaProvider
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import plugins.MigrationStatus
import app.plugins.RepositoryProvider
import app.plugins.ScannerProvider
import app.plugins.SessionProvider
import app.plugins.TrackerProvider
import app.service.provider.LocaleSource
import app.resources2.SessionStoreProvider

@CapacitorPlugin(
    name = "ConsentPlugin"
)
class ConsentPlugin : Plugin() {
    /**
     * Empty until the first successful setConsents, so before that grantedFor is false for every
     * service and closeConsent reports push as not permitted.
     */
    private var consents: List<Consent> = emptyList()

    /**
     * Turns an IdentifierType into the consent id that Consent entries carry. Because this is a
     * getter, grantedFor runs the entry-point lookup again for each element it compares.
     */
    private val consentIdentifier
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            TrackerProvider::class.java
        ).getServiceStringResolver()

    /**
     * This is the only collaborator here that comes from a companion factory rather than
     * EntryPoints.get. It drives the PUSH_AIRSHIP switch.
     */
    private val pushWrapper
        get() = SessionStoreProvider.Companion.create().getSessionStore()

    private val adjustWrapper
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            AdjustWrapperProvider::class.java
        ).getAdjustWrapper()

    private val firebaseCrashlyticsWrapper
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            FirebaseCrashlyticsProvider::class.java
        ).getFirebaseCrashlyticsWrapper()

    private val appCenterWrapper
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            RepositoryProvider::class.java
        ).getAppCenterSetup()

    private val instanaWrapper
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            InstanaProvider::class.java
        ).getInstana()

    private val migrationUseCase
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            ScannerProvider::class.java
        ).getPushPermissionResolver()

    /**
     * Only isAdjustEnabled is written here, so the ADJUST decision is both stored and applied.
     */
    private val preferences
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            LocaleSource::class.java
        ).getLocale()

    private val handleZenvotoConsentChangeUseCase
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            HandleZenvotoConsentChangeProvider::class.java
        ).getHandleZenvotoConsentChangeUseCase()

    private val updatePushProviderConsentStateUseCase
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            SessionProvider::class.java
        ).getPushPermissionSetter()

    @PluginMethod
    fun setConsents(call: PluginCall) {
        // A missing "consents" key gives null and leads to the reject branch. A present value must
        // be a JSON array string of Consent objects.
        val list = call.data.getString("consents")?.let {
            Json.decodeFromString<List<Consent>>(it)
        }
        if (list != null) {
            // Stored before the helpers run, because each helper reads this field rather than the
            // local list.
            consents = list
            setAirshipPushStatus()
            setZenvotoPushStatus()
            // Receives the same PUSH_AIRSHIP decision as setAirshipPushStatus. PUSH_ZENVOTO plays
            // no part here.
            migrationUseCase.applyPermissionState(
                consents.grantedFor(IdentifierType.PUSH_AIRSHIP)
            )
            setAppCenterStatus()
            setAdjustStatus()
            setInstanaStatus()
            setFirebaseCrashlyticsStatus()
            call.resolve()
        } else call.reject(
            "consents were not applied",
            IllegalArgumentException("failed to get consent list from: ${call.data}")
        )
    }

    @PluginMethod
    fun closeConsent(call: PluginCall) {
        // True when either push entry is granted. For example, PUSH_AIRSHIP false and PUSH_ZENVOTO
        // true gives true.
        updatePushProviderConsentStateUseCase.setPushPermission(
            isServiceEnabled(IdentifierType.PUSH_AIRSHIP) || isServiceEnabled(IdentifierType.PUSH_ZENVOTO)
        )
        call.resolve()
    }

    @PluginMethod
    fun getOTSConsents(call: PluginCall) {
        // Ignores the call data and always resolves with just a "status" key taken from
        // NO_MIGRATION_NEEDED.
        call.resolve(MigrationStatus.NO_MIGRATION_NEEDED.toJSObject())
    }

    /**
     * Public read of the last stored list for native callers. It gives false for a service with no
     * matching entry; with duplicate entries, the first match decides.
     */
    fun isServiceEnabled(service: IdentifierType) =
        consents.grantedFor(service)

    // A service counts as enabled only if its consent entry exists and is explicitly granted
    private fun List<Consent>.grantedFor(service: IdentifierType): Boolean =
        firstOrNull { it.consentId == consentIdentifier.resolveService(service) }?.consentStatus == true

    private fun setAirshipPushStatus() {
        if (consents.grantedFor(IdentifierType.PUSH_AIRSHIP)) {
            pushWrapper.enable()
        } else {
            pushWrapper.disable()
        }
    }

    private fun setZenvotoPushStatus() {
        val isEnabled = consents.grantedFor(IdentifierType.PUSH_ZENVOTO)
        handleZenvotoConsentChangeUseCase.updateConsent(isEnabled)
    }

    private fun setAppCenterStatus() {
        if (consents.grantedFor(IdentifierType.APP_CENTER)) {
            appCenterWrapper.enable()
        } else {
            appCenterWrapper.disable()
        }
    }

    private fun setAdjustStatus() {
        val isEnabled = consents.grantedFor(IdentifierType.ADJUST)
        // The preference and the wrapper receive the same value, with the preference written
        // first.
        preferences.isAdjustEnabled = isEnabled
        adjustWrapper.setEnabled(isEnabled)
    }

    private fun setInstanaStatus() {
        if (consents.grantedFor(IdentifierType.INSTANA)) instanaWrapper.enable() else instanaWrapper.disable()
    }

    private fun setFirebaseCrashlyticsStatus() {
        if (consents.grantedFor(IdentifierType.FIREBASE_CRASHLYTICS)) {
            firebaseCrashlyticsWrapper.enable()
        } else {
            firebaseCrashlyticsWrapper.disable()
        }
    }

    /**
     * Builds a string map, serializes it to JSON and parses that into a JSObject. "value" is added
     * only for non-null data, and the one caller here passes none.
     */
    private fun MigrationStatus.toJSObject(data: String? = null): JSObject {
        val map = mutableMapOf<String, String>()
        map["status"] = status
        data?.let { map["value"] = it }
        return Json.encodeToString(map).let { JSObject(it) }
    }
}
