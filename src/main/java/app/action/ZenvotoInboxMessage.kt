/*
 * Immutable inbox message record with Long timestamps; collapse, image, update, expiry, tags,
 * properties and actions may be null.
 */
package app.action

data class ZenvotoInboxMessage(
    val id: String,
    val campaignId: String,
    val collapseId: String?,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val receivedAt: Long,
    val updatedAt: Long?,
    val expiresAt: Long?,
    val tags: List<*>?,
    val properties: Map<*, *>?,
    val actions: List<*>?,
)
