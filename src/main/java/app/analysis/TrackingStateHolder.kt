/*
 * Paces animation state changes so each published state stays visible for its stated duration. A
 * self-renewing tick loop reads the newest state stored by applyUpdate, publishes it when it
 * differs from the current one, waits out its visibility time, then advances the tick to schedule
 * the next pass. A forced update cancels the shared wait job.
 */
package app.analysis

import app.animation.AnimationState
import app.animation.NextStateUpdateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import zenmetor.AnimationStateMapper

class TrackingStateHolder(
    private val ioScope: CoroutineScope
) {

    companion object

    private var collectJob: Deferred<Unit>? = null

    private val stateFlow = MutableStateFlow<AnimationState?>(null)
    /**
     * Subscribers never see the initial null, because init sets the default state before the loop
     * starts.
     */
    val state: Flow<AnimationState> = stateFlow.asStateFlow().filterNotNull()
    private val metricFlow = MutableStateFlow<AnimationState?>(null)
    private val tickFlow = MutableStateFlow(0)
    private val defaultState: AnimationState = AnimationState.InitialWithoutDirection()

    init {
        stateFlow.value = defaultState
        ioScope.launch {
            tickFlow
                .mapLatest { tick ->
                    val newState = metricFlow.value
                    val currentState = stateFlow.value
                    val stateVisibilityLength = newState?.stateVisibilityMilliseconds ?: 0L
                    // Subtracts the fixed 500 ms pause taken after the wait, so 2000 ms gives a
                    // 1500 ms wait plus 500 ms, while 300 ms gives only the 500 ms pause.
                    val modifiedStateLength: Long = if (stateVisibilityLength > 500L) {
                        stateVisibilityLength - 500L
                    } else {
                        0L
                    }
                    collectJob = if (newState != null && newState != currentState) {
                        stateFlow.value = newState
                        async { delay(modifiedStateLength) }
                    } else {
                        null
                    }
                    try {
                        collectJob?.await()
                    } catch (e: CancellationException) {
                        // A forced update cancels the wait; go on with the next tick.
                    }
                    delay(500L)
                    // Ticks cycle through 1 to 1000, so every write is a new value; a StateFlow
                    // drops an equal value, and the loop would then stop.
                    tickFlow.value = tick % 1000 + 1
                }
                .launchIn(this)
        }
    }

    fun resetState() {
        stateFlow.value = defaultState
    }

    suspend fun applyUpdate(update: NextStateUpdateData) {
        val step = update.sylaRexStep
        val newState = AnimationStateMapper.toAnimationState(step)
        metricFlow.value = newState
        // Cancelling makes the loop's await throw, which ends the wait early; the next tick still
        // follows the 500 ms pause.
        if (update.forceUpdate) {
            collectJob?.cancel()
        }
    }
}
