/*
 * Works as a singleton channel for one-off consent effects. Callers emit from anywhere, and
 * collectors read uiEventsFlow.
 */
package app.push.permission

import javax.inject.Inject
import javax.inject.Singleton
import consent.flow.ConsentEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@Singleton
class UiEventEmitter @Inject constructor(
    private val uiScope: CoroutineScope,
) {
    /**
     * With no replay or buffer, emit suspends until every current subscriber has taken the event.
     * If no one is collecting, the event is dropped.
     */
    private val uiEvents = MutableSharedFlow<ConsentEffect>()
    val uiEventsFlow: SharedFlow<ConsentEffect> = uiEvents.asSharedFlow()

    /**
     * Launching on uiScope lets non-suspending callers emit. The returned Job tracks delivery to
     * subscribers.
     */
    fun emit(event: ConsentEffect): Job = uiScope.launch { uiEvents.emit(event) }
}
