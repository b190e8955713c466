package app.launch

import android.app.Activity
import app.setup.SetupStartupDecider
import javax.inject.Inject
import launch.StartupController

/**
 * Reads the launch intent: launch arguments (tenant, env, storefront in its data's query) are applied when the
 * build allows them; else a saved, supported locale goes straight to the main screen; else the selection shows.
 */
class IntentLaunchHandler @Inject constructor(
    private val activity: Activity,
    private val startupController: StartupController,
    private val setupStartupDecider: SetupStartupDecider,
) {
    suspend fun handleIntent(showTenantSelection: () -> Unit) {
        if (startupController.handleLaunchArgs(activity.intent?.data?.query)) return
        if (!setupStartupDecider.skipIfReady()) showTenantSelection()
    }
}
