package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Each scope gets its own SupervisorJob, so a failing child does not cancel its siblings or the
 * scope, and cancelling one scope leaves the others running.
 */
object CoroutineScopeFactory {

    /**
     * Provides a new [CoroutineScope] for ui / main thread bound coroutines.
     */
    fun newUiScope(dispatchers: DispatcherHolder): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatchers.mainDispatcher)

    /**
     * Provides a new [CoroutineScope] for io / background requests.
     * Bound to a default dispatcher.
     */
    fun newIoScope(dispatchers: DispatcherHolder): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher)

    /**
     * Passing CoroutineExceptionHandler works because the companion object is its Key; the handler
     * then replaces any default handling by rethrowing.
     */
    fun newExceptionHandler(): CoroutineExceptionHandler = RethrowingExceptionHandler(CoroutineExceptionHandler)

    /**
     * Provides a new [CoroutineScope] for io / background requests.
     * Bound to an io dispatcher.
     *
     */
    fun newDefaultScope(dispatchers: DispatcherHolder): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatchers.ioDispatcher)

    /**
     * Exception handler that rethrows every exception it receives.
     */
    private class RethrowingExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        // Rethrowing here sends the exception back to the thread running the failed coroutine
        // instead of swallowing it.
        override fun handleException(context: CoroutineContext, exception: Throwable) = throw exception
    }

}
