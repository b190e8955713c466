/*
 * Restarts the app after a tenant change in a fire-and-forget coroutine: push is unregistered, the
 * web layer gets a tenant-change event carrying the stored locale, then a delayed process restart
 * is requested.
 */
package app.launch

import app.core.AppRestarter
import app.event.dispatch.EventDispatcher
import app.prefs.AppPreferences
import app.push2.PushUnregistrationManager
import com.talsarex.hybrid.event.NativeToWebEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TenantSelectionRestartUseCase(
    private val restartProcessUseCase: AppRestarter,
    private val handleLogoutUseCase: PushUnregistrationManager,
    private val ioScope: CoroutineScope,
    private val eventDispatcher: EventDispatcher,
    private val preferences: AppPreferences,
) {
    fun restart() {
        // restart returns at once; inside the launched coroutine each step begins only after the
        // previous call returns.
        ioScope.launch {
            handleLogoutUseCase.unregisterPush()
            eventDispatcher.dispatch(NativeToWebEvent.TenantChangeEvent(preferences.locale))
            restartProcessUseCase.restartAfter(TENANT_SELECTION_DELAY)
        }
    }

    private companion object {
        /**
         * Passed to restartAfter.
         */
        const val TENANT_SELECTION_DELAY = 150L
    }
}
