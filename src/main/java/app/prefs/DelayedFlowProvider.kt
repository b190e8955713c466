/*
 * Creates a cold flow that emits Unit once after the given delay.
 */
package app.prefs

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class DelayedFlowProvider {
    fun flowAfterDelay(delayMillis: Long) = flow {
        delay(delayMillis)
        emit(Unit)
    }
}
