/*
 * Keeps one consent state for the whole app in a singleton, starting at Initial. getState reads a
 * snapshot, and stateFlow lets collectors observe each change.
 */
package app.push.permission

import javax.inject.Inject
import javax.inject.Singleton
import consent.flow.ConsentState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class PushPermissionStateHolder @Inject constructor() {
    private val mutableState = MutableStateFlow<ConsentState>(ConsentState.Initial)
    fun getState(): ConsentState = mutableState.value
    val stateFlow = mutableState.asStateFlow()

    fun setState(newState: ConsentState) {
        // Replaces the value outright; the lambda ignores the previous state.
        mutableState.update { newState }
    }
}
