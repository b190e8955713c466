package storestate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class StoreStatusTracker(private val ioScope: CoroutineScope) {

    private val inStore = MutableStateFlow(false)

    // Expose as read-only StateFlow via inStoreFlow
    val inStoreFlow: StateFlow<Boolean> = inStore

    /**
     * Holds the current [StoreState] state.
     * Initially, it assumes "NOT_IN_STORE".
     */
    private val stateFlow = MutableStateFlow(StoreState.NOT_IN_STORE)
    private val stateFlows = listOf(stateFlow)

    init {
        // Keep recomputing inStore whenever any of the source states change
        ioScope.launch {
            stateFlows.forEach { flow ->
                flow.collect {
                    // StateFlow collection delivers the current value first, so inStore is synced
                    // as soon as collection starts.
                    updateInStore()
                }
            }
        }
    }

    /**
     * Re-computes [inStore] by checking if ANY state is specifically "StoreState.IN_STORE".
     */
    private fun updateInStore() {
        // Returns false for an empty list, matching the initial NOT_IN_STORE default.
        val newValue = stateFlows.any { it.value == StoreState.IN_STORE }
        inStore.value = newValue
    }

    /**
     * Sets the current state.
     *
     * [state] The [StoreState] indicating whether we're in the store or not.
     */
    fun setState(state: StoreState) {
        // StateFlow ignores a value equal to the current one, so repeating the same route triggers
        // no recomputation.
        stateFlow.value = state
    }
}
