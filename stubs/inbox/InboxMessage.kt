// Stand-in for the Zenvoto SDK's inbox message (the push/marketing SDK is not on Maven Central): called members only.
package inbox

import action.model.ActionModel

data class InboxMessage(
    val id: String,
    val campaignId: String,
    val collapseId: String?,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val receivedAt: Long,
    val updatedAt: Long?,
    val expiresAt: Long?,
    val tags: List<String>?,
    val properties: Map<String, String>?,
    val actions: List<ActionModel>?,
)
