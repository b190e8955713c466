/*
 * Keeps a single FetchState for the inbox, fed by a fetch flow started at construction and by
 * refetches. Every state passes through the local update coordinator before publishing, so pending
 * local edits stay visible. Status changes are applied locally first and then sent as events. A
 * success is confirmed by a refetch, while a failure is rolled back with the inverted update and
 * an error state.
 */
package app.mapping

import app.action.InboxActionResult
import app.action.InboxLoadResult
import app.inbox.InboxUpdateCoordinator
import app.inbox2.FetchState
import app.inbox2.InboxItemStatusUpdate
import app.result.Result
import zenvoto.ZenvotoContactFetcher
import zenvoto.ZenvotoContactSyncer
import zenvoto.ZenvotoEventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull

/**
 * Repository for managing inbox messages.
 * @param ioScope Coroutine scope for IO operations.
 * @param fetchZenvotoInboxMessagesUseCase Use case for fetching inbox messages.
 * @param refetchZenvotoInboxMessagesUseCase Use case for refetching inbox messages.
 * @param updateZenvotoInboxMessagesUseCase Use case for updating inbox message status.
 * @param localInboxMessageUpdateEditor Editor for local inbox message updates.
 */
@javax.inject.Singleton
class InboxRepository @javax.inject.Inject constructor(
    private val ioScope: CoroutineScope,
    private val fetchZenvotoInboxMessagesUseCase: ZenvotoContactFetcher,
    private val refetchZenvotoInboxMessagesUseCase: ZenvotoContactSyncer,
    private val updateZenvotoInboxMessagesUseCase: ZenvotoEventTracker,
    private val localInboxMessageUpdateEditor: InboxUpdateCoordinator,
) {

    /**
     * Starts as progress with no messages, which is what collectors see before the first result.
     */
    private val state = MutableStateFlow<FetchState>(FetchState.Progress(null))

    init {
        ioScope.launch {
            // Null emissions are dropped; each result is mapped into state by handleResult.
            fetchZenvotoInboxMessagesUseCase().filterNotNull().onEach { result ->
                handleResult(result)
            }.launchIn(this)
        }
    }

    fun refetchInboxMessages() {
        // Local edits are cleared before the refetch so stale overlays are not applied to the
        // fresh data.
        localInboxMessageUpdateEditor.clearAll()
        ioScope.launch {
            refetchZenvotoInboxMessagesUseCase()
        }
    }

    fun observeState(): StateFlow<FetchState> {
        // Each call triggers a refetch and returns a read-only view of the state.
        ioScope.launch {
            refetchZenvotoInboxMessagesUseCase()
        }
        return state.asStateFlow()
    }

    fun updateState(value: FetchState) {
        // The filtered result, not value, is what collectors receive.
        val cache = localInboxMessageUpdateEditor.applyAllFilters(
            inboxUpdate = value,
        )

        state.value = cache
    }

    private fun handleFailure(result: Result.Failure) {
        // The payload must be an InboxLoadFailure, or the cast throws; an idle failure becomes
        // Empty rather than an error.
        updateState(
            value = when (val cause = result.value as InboxLoadResult.InboxLoadFailure) {
                is InboxLoadResult.InboxLoadFailure.InboxLoadErrorResult -> FetchState.Finished.ResultError(
                    error = cause.errorCause
                )

                InboxLoadResult.InboxLoadFailure.InboxLoadIdle -> FetchState.Finished.Empty
            },
        )
    }

    fun setError(error: Throwable?) {
        // A null error yields Empty; a non-null one is wrapped in ResultError.
        updateState(
            value = error
                ?.let(FetchState.Finished::ResultError)
                ?: FetchState.Finished.Empty,
        )
    }

    suspend fun updateMessage(update: InboxItemStatusUpdate) {
        // The function returns once the job is launched; the event call and its results run in
        // ioScope.
        ioScope.launch {

            localInboxMessageUpdateEditor.dispatchUpdate(update)

            updateZenvotoInboxMessagesUseCase(
                ChangeMapper.toEventData(update),
            ).onEach { result ->
                handleUpdateResult(
                    operatedMessage = update,
                    result = result,
                )
            }.launchIn(this)
        }
    }

    private suspend fun handleUpdateResult(operatedMessage: InboxItemStatusUpdate, result: Result) {
        when (result) {

            is Result.Success -> {
                refetchZenvotoInboxMessagesUseCase()
            }

            is Result.Failure -> {

                // The inverted update undoes the earlier local change, so the list reverts when
                // the event fails.
                localInboxMessageUpdateEditor.dispatchUpdate(ChangeMapper.inverted(operatedMessage))

                // Only action error results carry a cause; other failures give null, which
                // setError turns into Empty.
                val errorcause = when (val cause = result.value) {
                    is InboxActionResult.InboxActionFailure.InboxActionErrorResult -> cause.errorCause
                    else -> null
                }

                setError(error = errorcause)
            }

            else -> Unit
        }
    }

    fun handleResult(result: Result) {
        // Results other than success, progress and failure leave the state unchanged.
        when (result) {
            is Result.Success -> {
                val postsSnapshot = (result.value as InboxLoadResult.InboxLoadSuccess).messages
                    .let(ChangeMapper::toInboxMessages)
                val successWithCache = FetchState.Success(messages = postsSnapshot)

                updateState(
                    value = successWithCache,
                )
            }

            is Result.Progress -> {
                // Progress may carry no messages, giving Progress(null).
                val postsSnapshot = (result.value as InboxLoadResult.InboxLoadProgress).messages
                    ?.let(ChangeMapper::toInboxMessages)

                updateState(
                    value = FetchState.Progress(
                        messages = postsSnapshot
                    ),
                )
            }

            is Result.Failure -> {
                handleFailure(
                    result = result,
                )
            }

            else -> Unit
        }
    }
}
