/*
 * Counts down whole seconds on the given coroutine scope and publishes the remaining seconds and a
 * running flag as Compose state for readers. The start method seeds both states and launches a
 * loop that ticks once per second. The stop method only clears the flag, which the loop checks
 * before each delay, so the loop ends at its next check instead of being cancelled.
 */
package app.countdown

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownTimer(private var scope: CoroutineScope) {
    private val isRunningState: MutableState<Boolean> = mutableStateOf(false)
    val isRunningFlow: State<Boolean> = isRunningState

    private val remainingSecondsState: MutableLongState = mutableLongStateOf(0L)
    val remainingSecondsFlow: State<Long> = remainingSecondsState

    private var countdownJob: Job? = null

    fun start(millis: Long) {
        // Integer division drops the remainder, so 2500 ms gives 2 and anything under 1000 gives
        // 0, which skips the loop and stops at once.
        val countdownSeconds = millis.div(1000)
        remainingSecondsState.longValue = countdownSeconds
        isRunningState.value = true

        // Cancelling the earlier job keeps two loops from decrementing the same counter.
        countdownJob?.cancel()
        countdownJob = scope.launch {
            while (remainingSecondsState.longValue > 0 && isRunningState.value) {
                delay(1000)
                remainingSecondsState.longValue -= 1
            }

            // Stop timer if countdown finishes
            if (remainingSecondsState.longValue == 0L) {
                stop()
            }
        }
    }

    fun stop() {
        isRunningState.value = false
    }
}
