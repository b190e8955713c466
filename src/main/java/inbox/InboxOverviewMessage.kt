/*
 * Holds an inbox message's summary fields, such as receipt time, tags (ItemState, aliased as
 * InboxTag) and unopened flag.
 */
package inbox

import app.mapping.ItemState as InboxTag
import inbox2.ReceivedSince

data class InboxOverviewMessage(
    val id: String,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val receivedAt: Long,
    val receivedSince: ReceivedSince,
    val tags: List<InboxTag>,
    val unopened: Boolean,
    val collapseId: String?
)
