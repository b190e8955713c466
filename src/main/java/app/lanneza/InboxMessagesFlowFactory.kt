/*
 * Exposes the synchronizer's inbox messages as a flow of UI models, mapping each emitted list
 * element by element.
 */
package app.lanneza

import app.converters.OutgoingMapper
import app.inbox6.InboxSynchronizer
import app.inbox8.InboxMessage
import app.inbox8.InboxMessageUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import javax.inject.Inject

class InboxMessagesFlowFactory @Inject constructor(
    val inboxManager: InboxSynchronizer,
    val inboxMessageMapper: OutgoingMapper
) {


    fun messagesFlow(): Flow<List<InboxMessageUiModel>> {
        // The source flow is obtained once, when messagesFlow is called, and each collection of
        // the returned flow collects it again.
        val messages = inboxManager.observeMessages()
        return object : Flow<List<InboxMessageUiModel>> {
            override suspend fun collect(collector: FlowCollector<List<InboxMessageUiModel>>) {
                messages.collect(object : FlowCollector<List<InboxMessage>> {
                    override suspend fun emit(value: List<InboxMessage>) {
                        // Each emitted list becomes one list of the same size and order, passed
                        // downstream.
                        collector.emit(value.map { inboxMessageMapper.map(it) })
                    }
                })
            }
        }
    }
}
