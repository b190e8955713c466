/*
 * Keeps the inbox screen's overview and detail state, both fed by one fetch-state flow. On
 * creation it collects the inbox use case into inboxState and maps each non-null fetch state to
 * the overview state. When the mapper returns null, the previous overview is kept. Selecting,
 * deleting, opening and marking messages look the id up in the latest Success or Progress message
 * list, so ids missing from that list are ignored. A message id restored from saved state is
 * matched against collapse ids and opened at most once.
 */
package com.talsarex.inbox.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.dispatch.EventDispatcher
import app.inbox.usecase.ClearInboxUseCase
import app.inbox.usecase.GetInboxFlowUseCase
import app.inbox.usecase.HandleInboxActionUseCase
import app.inbox.usecase.MarkInboxItemDeleted
import app.inbox.usecase.MarkInboxItemOpened
import app.inbox.usecase.MarkInboxItemSeenUnopened
import app.inbox.usecase.PushStatusUseCase
import app.inbox2.FetchState
import app.inbox2.FetchState.Progress
import app.inbox2.FetchState.Success
import app.inbox2.InboxAction
import app.inbox2.InboxMessage
import app.inbox7.InboxOverviewMessageState
import app.inbox7.ListUiState
import com.talsarex.hybrid.event.NativeToWebEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import inbox2.InboxMessageMapper
import inbox2.InboxMessageUpdateMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
internal class InboxViewModelImpl @Inject constructor(
    private val getInboxMessagesUseCase: GetInboxFlowUseCase,
    private val inboxOverviewStateMapper: InboxMessageUpdateMapper,
    private val inboxDetailStateMapper: InboxMessageMapper,
    private val markMessageAsSeenUseCase: MarkInboxItemSeenUnopened,
    private val markMessageAsOpenedUseCase: MarkInboxItemOpened,
    private val deleteMessageUseCase: MarkInboxItemDeleted,
    private val forcedInboxRefetchUseCase: ClearInboxUseCase,
    private val handleInboxActionsUseCase: HandleInboxActionUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val isConsentGrantedForZenvotoUseCase: PushStatusUseCase,
    private val dispatcher: EventDispatcher
) : ViewModel() {

    /**
     * Latest fetch result, which stays null until the inbox use case first emits. Lookups and
     * selection treat null as having no messages.
     */
    private val inboxState = MutableStateFlow<FetchState?>(null)

    private val overviewState = MutableStateFlow(InboxOverviewMessageState.initialState())
    val overviewStateFlow = overviewState.asStateFlow()
    private val detailState = MutableStateFlow<ListUiState?>(null)
    val detailStateFlow = detailState.asStateFlow()

    /**
     * openPendingMessage compares this against collapseId, not id, and clears it after one
     * attempt.
     */
    private var pendingMessageId = savedStateHandle.get<String>("messageId")

    init {
        // Both collectors run as children of this coroutine, so they stop when viewModelScope is
        // cancelled.
        viewModelScope.launch {
            getInboxMessagesUseCase.getInbox()
                .onEach { inboxState.value = it }
                .launchIn(this)

            // Because inboxState is a StateFlow, this collector also receives the value already
            // set, and it skips the initial null.
            inboxState.onEach {
                if(it == null) return@onEach
                val update = inboxOverviewStateMapper.toState(it) ?: return@onEach
                overviewState.value = update
            }.launchIn(this)
        }
    }

    private fun findDetailState(
        selectedId: String,
        messages: List<InboxMessage>
    ): ListUiState? {
        // If ids are duplicated, the first message in list order is used.
        return messages.firstOrNull { it.id == selectedId }?.let {
            inboxDetailStateMapper.toModel(it)
        }
    }

    fun deleteMessage(messageId: String) {
        findMessage(messageId)?.let {
            // The message is resolved before launching, so a later fetch state does not change
            // which message is deleted.
            viewModelScope.launch {
                deleteMessageUseCase.markDeleted(it)
            }
        }
    }

    private fun findMessage(messageId: String): InboxMessage? {
        // A Progress state may carry a null list, while a Success list is searched directly.
        return when (val state = inboxState.value) {
            is Success -> state.messages.firstOrNull { it.id == messageId }
            is Progress -> state.messages?.firstOrNull { it.id == messageId }
            else -> null
        }
    }

    fun dispatchInboxAction(inboxAction: InboxAction) {
        handleInboxActionsUseCase.handleAction(inboxAction)
    }

    fun isConsentGranted(): Boolean {
        return isConsentGrantedForZenvotoUseCase.isEnabled()
    }

    fun markMessageAsOpened(messageId: String) {
        findMessage(messageId)?.let { message ->
            viewModelScope.launch {
                markMessageAsOpenedUseCase.markOpened(message)
            }
        }
    }

    fun markMessageAsSeen(messageId: String) {
        findMessage(messageId)?.let { message ->
            viewModelScope.launch {
                markMessageAsSeenUseCase.markSeenUnopened(message)
            }
        }
    }

    fun refetchInbox() {
        // Called synchronously, unlike the marking methods, which launch in viewModelScope.
        forcedInboxRefetchUseCase.clear()
    }

    fun showConsent() {
        dispatcher.dispatch(NativeToWebEvent.ShowConsent)
    }

    fun selectMessage(selectedId: String): Boolean {
        // Returns false while nothing has been fetched yet; otherwise it returns updateDetail's
        // result.
        return inboxState.value
            .takeIf { it != null }
            ?.let { state -> updateDetail(selectedId, state) } ?: false
    }

    fun openPendingMessage(navigateToDetailView: () -> Unit) {
        pendingMessageId?.let { pendingId ->
            overviewStateFlow.value.inboxMessages.find { it.collapseId == pendingId }?.id
                ?.let {
                    // The Boolean result is ignored, so navigation happens even when no detail
                    // state could be built.
                    selectMessage(it)
                    navigateToDetailView()
                }
        }

        // Cleared whether or not a matching message was found.
        pendingMessageId = null
    }

    // The detail state is replaced even when no message matches, which clears it.
    private fun updateDetail(selectedId: String, state: FetchState): Boolean = when (state) {
        is Success -> state.messages
        is Progress -> state.messages
        else -> null
    }?.takeUnless { it.isEmpty() }
        ?.let { messages ->
            findDetailState(selectedId, messages).also { detailState.value = it }
        }
        ?.let { true } ?: false

    companion object
}
