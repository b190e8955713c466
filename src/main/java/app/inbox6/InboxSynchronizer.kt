/*
 * Keeps the local inbox in step with the remote notification source. A refresh is triggered by
 * each status emission collected in init, by an account change and by a message removal. Each
 * refresh prunes local entries older than the criteria date, then fetches recent notifications
 * since that date. It then drops local items missing from that result and passes the result to
 * removeInboxItems, in that order.
 */
package app.inbox6

import app.coroutines.DispatcherHolder
import app.inbox8.InboxMessage
import app.resources2.SessionStore
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notify.push.InboxCleaner
import notify.push.InboxRemover
import notify.push.InboxTagSyncer
import notify.push.NotificationFilter

class InboxSynchronizer(
    private val pushWrapper: SessionStore,
    private val fetchInboxMessagesWithCriteriaUseCase: NotificationFilter,
    private val insertOrUpdateInboxMessagesUseCase: InboxRemover,
    private val deleteInboxDatabaseEntriesBeforeCriteriaUseCase: InboxCleaner,
    private val deleteInboxDatabaseEntriesDeletedInDashboardUseCase: InboxTagSyncer,
    private val dbHelper: InboxMessageRepository,
    private val coroutinesDispatchers: DispatcherHolder,
    private val ioScope: CoroutineScope,
    private val earliestDateCriteria: String,
) {
    init {
        // Refresh the inbox every time the push wrapper's status flow emits.
        ioScope.launch(coroutinesDispatchers.defaultDispatcher) {
            // Emissions are handled one after another, and an exception from refresh ends this
            // collection.
            pushWrapper.getStatusFlow().collect {
                refresh(earliestDateCriteria)
            }
        }
    }

    suspend fun accountChanged(accountId: String) {
        withContext(coroutinesDispatchers.defaultDispatcher) {
            pushWrapper.storeAccountName(accountId)
            // Deletes rows whose message id equals the account id before refreshing.
            dbHelper.deleteByMessageId(accountId)
            refresh(earliestDateCriteria)
        }
    }

    suspend fun refresh(criteria: String) {
        withContext(coroutinesDispatchers.defaultDispatcher) {
            fetchMessages(criteria)
        }
    }

    suspend fun fetchMessages(criteria: String) {
        // Throws DateTimeParseException unless the text is an ISO local date-time. This method
        // does not switch dispatcher itself; refresh does that.
        val earliestCriteria = LocalDateTime.parse(criteria)
        deleteInboxDatabaseEntriesBeforeCriteriaUseCase.deleteOlderThan(earliestCriteria)
        val fetchResult = fetchInboxMessagesWithCriteriaUseCase.getRecentNotifications(earliestCriteria)
        deleteInboxDatabaseEntriesDeletedInDashboardUseCase.deleteUnmatchedInboxItems(fetchResult)
        insertOrUpdateInboxMessagesUseCase.removeInboxItems(fetchResult)
    }

    suspend fun removeMessage(item: InboxMessage) {
        withContext(coroutinesDispatchers.defaultDispatcher) {
            // The message id is stored before the item is saved as read with all its fields
            // overwritten.
            pushWrapper.storeLocale(item.messageId)
            dbHelper.saveAsRead(item)
            refresh(earliestDateCriteria)
        }
    }

    fun observeMessages() = dbHelper.observeMessages()

    companion object
}
