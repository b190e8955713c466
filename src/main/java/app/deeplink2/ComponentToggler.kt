/*
 * Reads component names from DeeplinkingComponentsUseCase and applies them through PackageManager,
 * enabling at most one and disabling the rest, each with DONT_KILL_APP so the running process is
 * not killed.
 */
package app.deeplink2

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * Handles the activation and deactivation of app components
 * according to the active locale
 */
class ComponentToggler(
    private val context: Context,
    private val packageManager: PackageManager,
    private val deeplinkingComponentsUseCase: DeeplinkingComponentsUseCase
) {
    fun updateComponentStates() {
        val names = deeplinkingComponentsUseCase.computeComponentNames()

        // When the current country has no activated component, nothing is enabled, but the other
        // components are still disabled.
        names.active?.let { name ->
            val componentName = ComponentName(context, name)
            packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        names.inactive.forEach { name ->
            val componentName = ComponentName(context, name)
            packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
