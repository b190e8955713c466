/*
 * Connects the web login state to native push registration. login registers push when the call
 * carries both cdcUID and gjwt; otherwise it asks RoutesPlugin to log out and rejects. logout runs
 * a confirmation callback installed by native code, or unregisters push when none is set.
 * onTokenRefresh stores a new gjwt. The nested entry-point interfaces let Hilt supply the
 * registration, unregistration and token-saving objects from the singleton component.
 */
package com.talsarex.main.plugins

import app.core.ApplicationProvider
import com.talsarex.hybrid.plugins.RoutesPlugin
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.launch
import app.push2.GjwtTokenSaver
import app.push2.PushRegistrationManager
import app.push2.PushUnregistrationManager
import app.service.provider.AirshipConfigProvider
import app.service.provider.DispatcherProvider

@CapacitorPlugin(
    name = "LoginPlugin"
)
class LoginPlugin : Plugin() {
    private val handleLoginUseCase
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            HandleLoginUseCaseProvider::class.java
        ).createLoginUseCase2()

    private val handleLogoutUseCase
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            HandleLogoutUseCaseProvider::class.java
        ).createLogoutUseCase2()

    private val storeGjwtTokenUseCase
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            StoreGjwtTokenUseCaseProvider::class.java
        ).createStoreGjwtTokenUseCase2()

    private val pluginProviderEntryPoint
        get() = AirshipConfigProvider.Companion.create()

    private val coroutinesEntryPoint
        get() = DispatcherProvider.Companion.create()

    /**
     * When set, logout runs this instead of unregistering push. Native code installs it with
     * setLogoutConfirmationCallback and clears it with deleteLogoutCallback.
     */
    private var logoutConfirmationCallback: (() -> Unit)? = null

    @PluginMethod
    fun login(call: PluginCall) {
        // Both keys are read and the call is answered inside the coroutine, not in login itself.
        coroutinesEntryPoint.getDispatcher().launch {
            val cdcUid = getCdcUID(call)
            val gjwt = getGjwt(call)
            if (cdcUid != null && gjwt != null) {
                handleLoginUseCase.registerPush(cdcUid, gjwt)
                call.resolve()
            } else {
                // Missing either value is treated as logged out. RoutesPlugin's logout runs if
                // that plugin is found in the config, and then the call is rejected.
                pluginProviderEntryPoint.getConfig()
                    .resolvePlugin(RoutesPlugin::class)?.logout()
                call.reject("gjwt token or cdcUid is missing; performed logout")
            }
        }
    }

    @PluginMethod
    fun logout(call: PluginCall) {
        // invoke returns Unit, never null, so onLoggedOut runs only when no callback is set. With
        // a callback set, push is not unregistered here.
        logoutConfirmationCallback?.invoke() ?: onLoggedOut()
        call.resolve()
    }

    private fun getCdcUID(call: PluginCall) = call.data.getString(CDC_UID)

    private fun getGjwt(call: PluginCall) = call.data.getString(GJWT)

    fun setLogoutConfirmationCallback(logoutConfirmationCallback: () -> Unit) {
        this.logoutConfirmationCallback = logoutConfirmationCallback
    }

    fun deleteLogoutCallback() {
        logoutConfirmationCallback = null
    }

    private fun onLoggedOut() {
        handleLogoutUseCase.unregisterPush()
    }

    @PluginMethod
    fun onTokenRefresh(call: PluginCall) {
        // An absent gjwt key rejects the call and leaves the saved token as it was.
        getGjwt(call)?.let {
            storeGjwtTokenUseCase.saveGjwtToken(it)
            call.resolve()
        } ?: call.reject("gjwt token is null")
    }

    companion object {
        private const val CDC_UID = "cdcUID"
        private const val GJWT = "gjwt"
    }

    /**
     * Lets EntryPoints.get ask the singleton component for a PushRegistrationManager without field
     * injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HandleLoginUseCaseProvider {
        fun createLoginUseCase2(): PushRegistrationManager
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HandleLogoutUseCaseProvider {
        fun createLogoutUseCase2(): PushUnregistrationManager
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface StoreGjwtTokenUseCaseProvider {
        fun createStoreGjwtTokenUseCase2(): GjwtTokenSaver
    }
}
