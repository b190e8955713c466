/*
 * Receives request results as a ResultCallback and posts all handling onto the handler holder.
 * Completed responses, and successful ones with a 4xx code other than 408 or 429, delete the
 * stored requests in batches and forward per-id notifications to completionHandler. Other success
 * codes only unlock completionAction. Errors unlock it and forward the error. A null
 * completionAction or completionHandler skips those steps.
 */
package net.rentarex

import app.arrays.ArrayConverter
import app.callbacks.ResultCallback
import core.handler.HandlerHolder as ConcurrentHandlerHolder
import app.lists.ListConverter
import app.network4.Response
import app.repository.RequestRepository
import app.requests.RemoveRequest

open class NetworkRequestHandler(
    private var completionAction: CompletionAction?,
    private val requestRepository: RequestRepository,
    private var concurrentHandlerHolder: ConcurrentHandlerHolder,
    open val completionHandler: ResultCallback?
) : ResultCallback {
    override fun onSuccess(id: String, responseModel: Response) {
        handlerHolder.post { handleResponse(responseModel) }
    }

    override fun onError(id: String, cause: Exception) {
        handlerHolder.post { handleError(id, cause) }
    }

    override fun onComplete(id: String, responseModel: Response) {
        handlerHolder.post { handleCompletion(responseModel) }
    }

    /**
     * An open getter over the constructor value, so a subclass can substitute the holder used for
     * every post.
     */
    open val handlerHolder: ConcurrentHandlerHolder
        get() = concurrentHandlerHolder

    private fun notifySuccessForAllIds(responseModel: Response) {
        // Each id's notification is posted separately instead of being called inline, so it runs
        // later on the handler.
        ListConverter.toNonNullList(responseModel.ids)
            .forEach { id ->
                handlerHolder.postAtFront { notifySuccessForId(id, responseModel) }
            }
    }

    private fun notifySuccessForId(id: String?, responseModel: Response) {
        completionHandler?.onSuccess(id!!, responseModel)
    }

    private fun notifyFailureForAllIds(responseModel: Response) {
        ListConverter.toNonNullList(responseModel.ids)
            .forEach { id ->
                handlerHolder.postAtFront { notifyFailureForId(id, responseModel) }
            }
    }

    private fun notifyFailureForId(id: String?, responseModel: Response) {
        completionHandler?.onComplete(id!!, responseModel)
    }

    // 4xx codes except 408 (request timeout) and 429 (too many requests)
    private fun Int.isClientError() = this != 408
            && this != 429
            && (400 until 500).contains(this)

    private fun handleResponse(responseModel: Response) {
        // For example, 404 takes this branch, while 408, 429, 500 or 200 only unlock.
        if (responseModel.code.isClientError()) {
            removeRequests(responseModel)
            notifySuccessForAllIds(responseModel)
            completionAction?.unlock()
            completionAction?.run()
        } else {
            completionAction?.unlock()
        }
    }

    private fun handleError(id: String, cause: Exception) {
        completionAction?.unlock()
        handlerHolder.postAtFront { notifyErrorForId(id, cause) }
    }

    private fun notifyErrorForId(id: String, cause: Exception) {
        completionHandler?.onError(id, cause)
    }

    private fun handleCompletion(responseModel: Response) {
        removeRequests(responseModel)
        completionAction?.unlock()
        completionAction?.run()
        // Runs after completionAction; for each id it calls completionHandler.onComplete.
        notifyFailureForAllIds(responseModel)
    }

    // Removes the stored requests in batches of at most 50 ids
    private fun removeRequests(responseModel: Response) {
        val ids = ArrayConverter.toArray(responseModel.ids)
        // Ceiling division: 120 ids give 2 full loops plus 1 for the last 20, so the ranges are
        // 0–50, 50–100 and 100–120. Exactly 100 ids give 2 loops, and an empty list gives 0, so
        // nothing is removed.
        var numberOfLoops = ids.size / 50
        numberOfLoops += if (ids.size % 50 == 0) 0 else 1
        repeat(numberOfLoops) { i ->
            val endIndex = kotlin.math.min(ids.size, (i + 1) * 50)
            // The end index of copyOfRange is exclusive, and endIndex clamps the last batch to the
            // array size.
            val requestsIds = ids.copyOfRange(i * 50, endIndex)
            val request = RemoveRequest(requestsIds)
            requestRepository.remove(request)
        }
    }
}
