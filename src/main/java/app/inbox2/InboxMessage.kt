/*
 * Holds one inbox message's content and timing, with optional collapse id, image, expiry,
 * properties and actions, plus ItemState tags.
 */
package app.inbox2

import app.mapping.ItemState

data class InboxMessage(
    val id: String,
    val campaignId: String,
    val collapseId: String?,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val receivedAt: Long,
    val expiresAt: Long?,
    val tags: List<ItemState>,
    val properties: Map<String, String>?,
    val actions: List<InboxAction>?,
)
