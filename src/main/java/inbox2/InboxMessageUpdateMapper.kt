/*
 * Turns inbox fetch states into overview screen states made of two flags and a message list,
 * mapping each message to an overview row. Progress sets the first flag and uses its messages, or
 * an empty list when they are null. Success clears both flags. Empty and ResultError both set the
 * second flag with an empty list, so those two states come out equal.
 */
package inbox2

import app.inbox2.FetchState
import app.inbox2.InboxMessage
import app.inbox7.InboxOverviewMessageState
import app.mapping.ItemState
import inbox.InboxOverviewMessage

class InboxMessageUpdateMapper @javax.inject.Inject constructor(private val receivedSinceFormatter: ReceivedSinceFormatter) {

    /**
     * With no else branch, a new FetchState subtype fails to compile until it is handled here.
     */
    fun toState(inboxMessageUpdate: FetchState): InboxOverviewMessageState = when (inboxMessageUpdate) {
        is FetchState.Progress -> toLoadedState(inboxMessageUpdate)
        is FetchState.Success -> toPartialState(inboxMessageUpdate)
        is FetchState.Finished.Empty -> toEmptyState()
        is FetchState.Finished.ResultError -> toCompletedState()
    }

    fun toPartialState(success: FetchState.Success) = InboxOverviewMessageState(false, false, success.messages.toItemModels())
    fun toLoadedState(progress: FetchState.Progress) = InboxOverviewMessageState(true, false, progress.messages?.toItemModels() ?: emptyList())
    fun toEmptyState() = InboxOverviewMessageState(false, true, emptyList())
    fun toCompletedState() = InboxOverviewMessageState(false, true, emptyList())

    /**
     * A row counts as unopened until its tags contain OPENED; receivedSince is fixed at the moment
     * the row is mapped.
     */
    fun toItemModel(inboxMessage: InboxMessage): InboxOverviewMessage = InboxOverviewMessage(
        id = inboxMessage.id,
        title = inboxMessage.title,
        body = inboxMessage.body,
        imageUrl = inboxMessage.imageUrl,
        receivedAt = inboxMessage.receivedAt,
        receivedSince = receivedSinceFormatter.formatRelativeTime(inboxMessage.receivedAt),
        tags = inboxMessage.tags,
        unopened = !inboxMessage.tags.contains(ItemState.OPENED),
        collapseId = inboxMessage.collapseId,
    )
    
    private fun List<InboxMessage>.toItemModels(): List<InboxOverviewMessage> = map { toItemModel(it) }
}
