/*
 * Adapts the Zenvoto SDK's callback API to coroutines and flows behind SessionStore. Contact calls
 * suspend until the SDK callback fires and map its error through resultFromError, and tag updates
 * become a short-lived callbackFlow. All inbox loads write into one MutableStateFlow: fetchInbox
 * first marks it as in progress while keeping any messages already loaded, then starts the SDK
 * fetch, whose callback later replaces the value with success or failure. Callers get the
 * read-only view back at once and see the outcome as a later emission, and refreshInbox reuses the
 * same stream.
 */
package app.zenvoto

import zenvoto.fields.ZenvotoContactUpdate
import zenvoto.fields.OptInResult
import em.Zenvoto
import event.EmarsysEventData
import hm.ZenvotoConfig
import app.action.ZenvotoInboxMessage as ZenvotoMessage
import app.action.InboxActionResult
import app.action.InboxLoadResult
import app.action.toActionFailureResult as toActionErrorResult
import app.action.toActionProgressResult
import app.action.toActionSuccessResult
import app.action.toLoadFailureResult as toErrorResult
import app.action.mapFetchedActions as toInboxMessages
import app.action.toLoadProgressResult as toProgressResult
import app.action.toLoadSuccessResult as toSuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.prefs.AppLogger
import app.result.Result
import kotlin.coroutines.resume

/**
 * Wraps the Zenvoto calls behind SessionStore; inbox results are kept in one shared state flow, so
 * every fetch updates the same stream.
 */
class ZenvotoSdkWrapperImpl private constructor() : SessionStore {

    /**
     * Starts as null and stays null until the first fetch callback, because flagItemsRefreshing
     * skips a null value.
     */
    private val stateFlow = MutableStateFlow<Result?>(null)

    /**
     * Suspends until the Zenvoto.setContact callback reports completion; a null error counts as success.
     */
    override suspend fun setContact(contactUpdate: ZenvotoContactUpdate): OptInResult =
        suspendCancellableCoroutine { continuation ->
            Zenvoto.setContact(contactUpdate.contactId, contactUpdate.fieldId) { error ->
                continuation.resume(resultFromError(error))
            }
            // Runs once the SDK call has been issued, not when it completes.
            AppLogger.logInfo("Zenvoto Info", "Zenvoto.setContact(${contactUpdate.contactId}, ${contactUpdate.fieldId})")
        }

    /**
     * Both branches pass true alongside the outcome, so a null error gives Success(true).
     */
    private fun resultFromError(error: Throwable?): OptInResult = when (error) {
        null -> OptInResult.Success(true)
        else -> OptInResult.Error(error, true)
    }

    /**
     * Emits a progress result first, then exactly one success or failure from the SDK callback,
     * after which the flow completes.
     */
    override suspend fun updateMessageTag(eventData: EmarsysEventData): Flow<Result> = callbackFlow {
        trySend(InboxActionResult.InboxActionDismissed.toActionProgressResult())
        // Sends the outcome of the tag update and closes the flow
        val onCompleted: (Throwable?) -> Unit = { error ->
            val result = if (error != null) {
                InboxActionResult.InboxActionFailure.InboxActionErrorResult(error).toActionErrorResult()
            } else {
                InboxActionResult.InboxActionCompleted.toActionSuccessResult()
            }
            trySendBlocking(result)
            close()
        }
        // ADD goes to addTag; every other action goes to removeTag.
        if (eventData.action == EmarsysEventData.Action.ADD) {
            Zenvoto.messageInbox().addTag(eventData.tag.value, eventData.messageId, onCompleted)
        } else {
            Zenvoto.messageInbox().removeTag(eventData.tag.value, eventData.messageId, onCompleted)
        }
        // callbackFlow requires this call; it suspends the producer until close() in onCompleted
        // ends the flow.
        awaitClose()
    }

    override fun changeApplicationCode(applicationCode: String?, updateCompleted: (Throwable?) -> Unit) {
        Zenvoto.config().changeApplicationCode(applicationCode, updateCompleted)
    }

    override fun setPushToken(pushToken: String) {
        Zenvoto.push().setPushToken(pushToken) { error ->
            error?.let {
                AppLogger.logThrowable("ZenvotoSdkWrapperImpl", it)
            }
        }
    }

    override fun clearPushToken() {
        Zenvoto.push().clearPushToken()
    }

    override suspend fun fetchInbox(): StateFlow<Result?> {
        // Runs before the new request so that collectors see a progress state carrying the old
        // messages while the fetch is in flight.
        flagItemsRefreshing()
        // The Zenvoto.messageInbox().fetchMessages request is started on the main dispatcher.
        withContext(Dispatchers.Main) {
            // When the result has no messages, it is treated as an error, even if inboxResult.error()
            // is null.
            Zenvoto.messageInbox().fetchMessages { inboxResult ->
                inboxResult.result()?.messages()?.toInboxMessages()?.let { setItems(it) } ?: setError(inboxResult.error())
            }
        }
        // Returned before the fetch callback has necessarily fired, so the loaded result arrives
        // as a later value on this flow.
        return stateFlow.asStateFlow()
    }

    override suspend fun clearContact(): OptInResult = suspendCancellableCoroutine { continuation ->
        Zenvoto.clearContact { error ->
            continuation.resume(resultFromError(error))
        }
    }

    override fun setInAppEventHandler(inAppEventHandler: po.EventHandler) {
        Zenvoto.inApp().setEventHandler(inAppEventHandler)
    }

    override fun setNotificationEventHandler(notificationEventHandler: po.EventHandler) {
        Zenvoto.push().setNotificationEventHandler(notificationEventHandler)
    }

    /**
     * Discards the returned flow; collectors of an earlier fetchInbox result still receive the
     * update because both share the same stateFlow.
     */
    override suspend fun refreshInbox() {
        fetchInbox()
    }

    override fun setup(zenvotoConfig: ZenvotoConfig) {
        Zenvoto.setup(zenvotoConfig)

        // Reads the hardware id only after setup has run.
        AppLogger.logInfo("Zenvoto Info", "HardwareId: ${Zenvoto.config().hardwareId()}")
    }

    private fun setItems(items: List<ZenvotoMessage>) {
        stateFlow.update { InboxLoadResult.InboxLoadSuccess(items).toSuccessResult() }
    }

    private fun setError(error: Throwable?) {
        // A null error yields InboxLoadIdle wrapped as a failure result rather than an error
        // result, for example when the fetch returns neither messages nor an error.
        val failure = error
            ?.let {
                InboxLoadResult.InboxLoadFailure.InboxLoadErrorResult(it)
            }
            ?: InboxLoadResult.InboxLoadFailure.InboxLoadIdle
        stateFlow.update { failure.toErrorResult() }
    }

    // Keeps the messages already loaded while the inbox is refreshed
    private fun flagItemsRefreshing() {
        stateFlow.value?.let {
            // Only success and progress values carry messages; a failure value maps to null, so
            // the next progress result starts without messages.
            val previousMessages = when (it) {
                is Result.Success -> (it.value as InboxLoadResult.InboxLoadSuccess).messages
                is Result.Progress -> (it.value as InboxLoadResult.InboxLoadProgress).messages
                else -> null
            }

            val progress = InboxLoadResult.InboxLoadProgress(previousMessages).toProgressResult()
            stateFlow.update { progress }
        }
    }

    companion object {
        /**
         * Filled on the first create call; later calls return the cached instance.
         */
        private var instance: ZenvotoSdkWrapperImpl? = null

        /**
         * Creates an instance of ZenvotoSdkWrapperImpl if one doesn't already exist. If an instance exists,
         * returns the existing instance.
         *
         * @return The singleton instance of ZenvotoSdkWrapperImpl.
         */
        fun create(): ZenvotoSdkWrapperImpl = instance ?: ZenvotoSdkWrapperImpl().also { instance = it }
    }
}
