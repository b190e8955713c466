/*
 * Keeps the latest inbox message list for the inbox screen and forwards read and remove actions to
 * background use cases. Collection starts only after the view model is registered as a lifecycle
 * observer and receives ON_CREATE. From then on, every emitted list replaces the current value.
 * Each action launches on the default dispatcher in viewModelScope.
 */
package com.talsarex.push.ui.inbox

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import app.coroutines.DispatcherHolder
import app.inbox6.InboxSynchronizer
import app.inbox8.InboxMessageUiModel as PushMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.lanneza.InboxMessagesFlowFactory
import app.lanneza.LanneZaUpdater
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LanneZaListViewModel @Inject constructor(
    private val inboxManager: InboxSynchronizer,
    private val getInboxMessagesUseCase: InboxMessagesFlowFactory,
    private val markInboxMessageAsReadUseCase: LanneZaUpdater,
    private val coroutinesDispatchers: DispatcherHolder
) : ViewModel(), LifecycleObserver {

    /**
     * Exposed as read-only, but built as a MutableStateFlow, which setMessages writes through the
     * mutable cast.
     */
    val messages: StateFlow<List<PushMessage>> = MutableStateFlow(emptyList())


    /**
     * Every ON_CREATE it receives launches another collector, and each one runs until
     * viewModelScope is cleared.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        viewModelScope.launch(coroutinesDispatchers.defaultDispatcher) {
            getInboxMessagesUseCase.messagesFlow().collect { setMessages(it) }
        }
    }

    private fun setMessages(messages: List<PushMessage>) {
        this.messages.mutable.value = messages
    }

    /**
     * Looks up the message in the current snapshot. For ids [a, b], "b" gives index 1, so it
     * returns b and starts the save. "c" gives -1, which equals NO_POSITION, so it returns null
     * and saves nothing. The save runs after this returns.
     */
    fun markMessageReadById(messageId: String): PushMessage? {
        val items = messages.value
        val indexOfMessage = items.indexOfFirst { it.messageId == messageId }
        return if (indexOfMessage != NO_POSITION) {
            items[indexOfMessage].also(::markMessageAsRead)
        } else {
            null
        }
    }

    /**
     * Leaves the list unchanged; the new read state appears only if messagesFlow emits again.
     */
    fun markMessageAsRead(message: PushMessage){
        viewModelScope.launch(coroutinesDispatchers.defaultDispatcher) {
            markInboxMessageAsReadUseCase.save(message)
        }
    }


    /**
     * The message id is passed to inboxManager.accountChanged on the default dispatcher.
     */
    fun removeMessage(messageId: String) {
        viewModelScope.launch(coroutinesDispatchers.defaultDispatcher) {
            inboxManager.accountChanged(messageId)

        }
    }

    /**
     * The cast only works because messages is created as a MutableStateFlow.
     */
    private val <T> StateFlow<T>.mutable: MutableStateFlow<T>
        get() = this as MutableStateFlow<T>
}
