package pushsync

import consent.flow.ConsentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.push.permission.PushPermissionStateHolder
import app.resources2.PushPreferences

/**
 * Class responsible for restoring an earlier stored push permission state in case it still exists and storing
 * later changes of it.
 *
 * @property pushPreferences Preferences for storing and retrieving push permission state.
 * @property pushPermissionStateProxy Holder of the push permission state.
 * @property ioScope Coroutine scope for background I/O operations.
 *
 * */
class PushSyncManager @javax.inject.Inject constructor(
    private val pushPreferences: PushPreferences,
    private val pushPermissionStateProxy: PushPermissionStateHolder,
    private val ioScope: CoroutineScope
) {
    /**
     * This function checks if there's a stored push permission state.
     *
     * @return A boolean value, true if there's a stored push permission state, false otherwise.
     */
    fun hasStoredToken(): Boolean = pushPreferences.permissionState.isNotEmpty()

    /**
     * This function sync the state of push permission.
     *
     * It calls two functions to restore the stored state and observe the permission state respectively.
     */
    fun sync() {
        // The stored state is restored first, so the holder has the saved value before this class
        // starts writing holder emissions back to preferences.
        restoreStoredState()
        observePermissionState()
    }

    /**
     * This function observes changes in the push permission state.
     *
     * Whenever the permission state changes, it stores the new state in [PushPreferences].
     */
    fun observePermissionState() {
        // Every emission overwrites the stored name. Collection runs in ioScope until that scope
        // is cancelled, and each call to this method starts another collector.
        pushPermissionStateProxy.stateFlow
            .onEach { newState ->
                pushPreferences.setPermissionState(newState.stateName)
            }
            .launchIn(ioScope)
    }

    /**
     * This function restores the stored push permission state.
     *
     * It retrieves the saved permission state from [PushPreferences] and updates the [PushPermissionStateHolder] with this saved state.
     */
    fun restoreStoredState() {
        val storedState = pushPreferences.permissionState
        // An empty string means nothing is stored, so the holder keeps its current state.
        if (storedState.isNotEmpty()) {
            val parsedConsentState = ConsentState.fromString(storedState)
            // A stored value that ConsentState.fromString cannot parse is ignored rather than
            // failing, and the holder keeps its current state.
            if (parsedConsentState != null) {
                pushPermissionStateProxy.setState(parsedConsentState)
            }
        }
    }
}
