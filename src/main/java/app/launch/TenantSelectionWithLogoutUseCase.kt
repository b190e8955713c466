/*
 * Logs out through hybrid plugins before a tenant restart: a confirmation callback goes on the
 * login plugin, the routes plugin starts logout, and when confirmation fires the callback is
 * removed and the restart runs.
 */
package app.launch

import app.plugins2.PluginProvider
import com.talsarex.hybrid.plugins.RoutesPlugin
import com.talsarex.main.plugins.LoginPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TenantSelectionWithLogoutUseCase(
    private val pluginProvider: PluginProvider,
    private val tenantSelectionRestartUseCase: TenantSelectionRestartUseCase,
    private val ioScope: CoroutineScope,
) {
    private fun findLoginPlugin(): LoginPlugin? = pluginProvider.resolvePlugin(LoginPlugin::class)

    private fun findRoutesPlugin(): RoutesPlugin? {
        return pluginProvider.resolvePlugin(RoutesPlugin::class)
    }

    fun logout() {
        // Registered before logout starts; with no login plugin nothing is registered and this
        // path leads to no restart.
        findLoginPlugin()?.setLogoutConfirmationCallback {
            ioScope.launch {
                // The plugin is looked up again inside the coroutine, and its callback is deleted
                // before the restart.
                findLoginPlugin()?.deleteLogoutCallback()
                tenantSelectionRestartUseCase.restart()
            }
        }
        findRoutesPlugin()?.logout()
    }
}
