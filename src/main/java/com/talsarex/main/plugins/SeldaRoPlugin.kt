/*
 * Opens the Beauty Mirror screen from the web layer once the camera permission is held. show reads
 * the variant id and restoration data, and openSeldaRo stores them as pending values and requests
 * the permission in a coroutine. A grant leads to launchSeldaRoActivity, which navigates through
 * the current nav controller. A denial opens NoPermissionActivity through a launcher that
 * handleOnStart must have registered first. When that activity returns RESULT_OK, the permission
 * is asked again and the pending values are used to launch. Repeat launches within one second are
 * ignored.
 */
package com.talsarex.main.plugins

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.ActivityNavigator
import dagger.hilt.android.EntryPointAccessors
import com.talsarex.permission.ui.NoPermissionActivity
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import kotlinx.coroutines.launch
import app.lifecycle.CurrentNavController
import app.permission2.Permission
import app.permission2.PermissionOutcome
import app.permission2.PermissionRequester
import app.service.provider.DispatcherProvider
import app.resources10.Destinations

@CapacitorPlugin(
    name = "SeldaRoPlugin"
)
class SeldaRoPlugin : Plugin() {

    private companion object {
        private const val CAMERA_PERMISSION = "android.permission.CAMERA"
        /**
         * Minimum gap between two navigations. It is compared with elapsedRealtime, which changes
         * to the wall clock do not affect.
         */
        private const val DISABLE_BUTTON_CLICK_PERIOD: Long = 1000 // in milliseconds

        @Deprecated("")
        const val PERSISTED_RESTORATION_DATA = "backButtonData"

        @Deprecated("")
        const val VARIANT_ID = "variantId"
    }

    private var lastTimeClicked: Long = 0
    /**
     * Set by openSeldaRo and read by the activity result callback, which has no call of its own to
     * take these values from.
     */
    internal var pendingCall: PluginCall? = null
    internal var pendingVariantId: String? = null
    internal var pendingPersistedRestorationData: String? = null

    private lateinit var noPermissionLauncher: ActivityResultLauncher<Intent>

    private fun getPersistedRestorationData(call: PluginCall): String? {
        return call.getString(PERSISTED_RESTORATION_DATA)
    }

    private fun getVariantId(call: PluginCall): String? {
        return call.getString(VARIANT_ID)
    }

    internal fun launchSeldaRoActivity(
        call: PluginCall,
        variantId: String?,
        persistedRestorationData: String?,
    ) {
        DispatcherProvider.Companion.create().scope.launch {
            // With lastTimeClicked at 5000, a call at 5400 only resolves. A call at 6100 navigates
            // and moves the mark to 6100.
            if (SystemClock.elapsedRealtime() - lastTimeClicked > DISABLE_BUTTON_CLICK_PERIOD) {
                lastTimeClicked = SystemClock.elapsedRealtime()
                val launchedSuccessfully = CurrentNavController.get()?.let {
                    it.navigate(
                        Destinations.toSeldaRo(
                            variantId,
                            persistedRestorationData,
                        ),
                        ActivityNavigator.Extras.Builder()
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            .build(),
                    )
                }
                // The let result is null when no nav controller is returned, and in that case the
                // call is rejected.
                launchedSuccessfully ?: call.reject("Cannot open Beauty Mirror: no nav controller found")
                call.resolve()
            } else {
                call.resolve()
            }
        }
    }

    @InstallIn(ActivityComponent::class)
    @EntryPoint
    interface PluginProvider {
        val permissionHandler: PermissionRequester
    }

    internal val permissionHandler: PermissionRequester
        get() {
            // Resolved from the activity's Hilt component on every access, so the plugin's
            // activity must be available.
            val hiltEntryPoint = EntryPointAccessors.fromActivity(activity, PluginProvider::class.java)
            return hiltEntryPoint.permissionHandler
        }

    private fun openSeldaRo(
        call: PluginCall,
        variantId: String?,
        persistedRestorationData: String?,
    ) {
        pendingCall = call
        pendingVariantId = variantId
        pendingPersistedRestorationData = persistedRestorationData
        DispatcherProvider.Companion.create().dispatcher.launch {
            val permissionOutcome = permissionHandler.requestPermissionIfMissing(Permission.CameraPermission)
            when (permissionOutcome) {
                PermissionOutcome.Granted -> launchSeldaRoActivity(call, variantId, persistedRestorationData)
                PermissionOutcome.Denied -> {
                    // The extras tell NoPermissionActivity which permission and feature it is
                    // shown for.
                    val intent = Intent(activity, NoPermissionActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .putExtra("permission", CAMERA_PERMISSION)
                        .putExtra("feature", "beauty_mirror")
                    noPermissionLauncher.launch(intent)
                }
            }
            // launchSeldaRoActivity only starts its own coroutine, so this resolve can run before
            // its navigation does.
            call.resolve()
        }
    }

    /**
     * The launcher is registered on every start, and must exist before openSeldaRo can reach
     * the denied branch.
     */
    override fun handleOnStart() {
        super.handleOnStart()
        noPermissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                DispatcherProvider.Companion.create().scope.launch {
                    val permissionOutcome = permissionHandler.requestPermissionIfMissing(Permission.CameraPermission)
                    when (permissionOutcome) {
                        PermissionOutcome.Granted -> {
                            pendingCall?.let {
                                launchSeldaRoActivity(
                                    it,
                                    pendingVariantId,
                                    pendingPersistedRestorationData
                                )
                            }
                        }

                        PermissionOutcome.Denied -> {}
                    }
                }
            }
        }
    }

    /**
     * Entry point from the web layer. Both arguments may be null and are passed on unchanged.
     */
    @PluginMethod
    fun show(call: PluginCall) {
        openSeldaRo(
            call,
            getVariantId(call),
            getPersistedRestorationData(call),
        )
    }
}
