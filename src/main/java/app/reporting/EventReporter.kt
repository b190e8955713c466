/*
 * Forwards Reporter calls to one of two trackers from the dependency container. Each caller's
 * Callback is wrapped in the typed callback that the tracker expects. The useSandbox value, fixed
 * at construction, picks trackingSink instead of metricsTracker for every call, and the container
 * is fetched again on each call.
 */
package app.reporting

import callback.Callback
import app.container.DependencyContainerKt.requireDependencyContainer
import analysis.outcome.ErrorCallback
import analysis.outcome.Outcome
import analysis.outcome.ResultCallback

open class EventReporter(val useSandbox: Boolean = false) : Reporter {

    override fun fetchResult(resultListener: Callback) {
        // resultListener gets the outcome only when the chosen tracker invokes this
        // ResultCallback.
        val callback = ResultCallback<Outcome> { outcome ->
            resultListener.invoke(outcome)
        }
        val container = requireDependencyContainer()
        (if (useSandbox) container.trackingSink else container.metricsTracker).dispatch(callback)
    }

    override fun recordEvent(tag: String, messageId: String, completionListener: Callback) {
        // Any error the tracker reports through register is passed on to completionListener.
        val errorCallback = ErrorCallback { t ->
            completionListener.invoke(t)
        }
        val container = requireDependencyContainer()
        (if (useSandbox) container.trackingSink else container.metricsTracker).register(
            tag,
            messageId,
            errorCallback,
        )
    }

    override fun flushEvent(tag: String, messageId: String, completionListener: Callback) {
        // Uses the same tag and messageId pair as recordEvent, so it can undo a registration made
        // there on the same tracker.
        val errorCallback = ErrorCallback { t ->
            completionListener.invoke(t)
        }
        val container = requireDependencyContainer()
        (if (useSandbox) container.trackingSink else container.metricsTracker).unregister(
            tag,
            messageId,
            errorCallback,
        )
    }
}
