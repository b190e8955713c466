/*
 * Handles a message the user is done with: it marks the message read in the Airship message center
 * by its id, then removes its domain-mapped form from the synchronizer.
 */
package app.lanneza

import app.converters.ModelMapper
import app.inbox6.InboxSynchronizer
import app.inbox8.InboxMessageUiModel
import com.urbanairship.messagecenter.MessageCenter
import javax.inject.Inject

class LanneZaUpdater @Inject constructor(
    val messageCenter: MessageCenter,
    val lanneZaManager: InboxSynchronizer,
    val inboxMessageDomainMapper: ModelMapper
) {

    suspend fun save(messageUi: InboxMessageUiModel) {
        messageCenter.inbox.markMessagesRead(setOf(messageUi.messageId))
        lanneZaManager.removeMessage(inboxMessageDomainMapper.map(messageUi))
    }

}
