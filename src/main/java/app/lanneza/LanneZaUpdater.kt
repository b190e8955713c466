package app.lanneza

import app.converters.ModelMapper
import app.inbox6.InboxSynchronizer
import app.inbox8.InboxMessageUiModel
import app.resources8.MessageCenter

class LanneZaUpdater(
    val messageCenter: MessageCenter,
    val lanneZaManager: InboxSynchronizer,
    val inboxMessageDomainMapper: ModelMapper
) {

    /**
     * Marks the message read remotely before storing it locally; if marking throws, the local
     * update is skipped.
     */
    suspend fun save(messageUi: InboxMessageUiModel) {
        messageCenter.inbox().markRead(setOf(messageUi.messageId))
        lanneZaManager.insertOrUpdate(inboxMessageDomainMapper.map(messageUi))
    }

}
