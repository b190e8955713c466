/*
 * Deserializes a forced-update response; the user hint comes from the JSON key "text".
 */
package com.talsarex.forced_update.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForcedUpdateApiModel(
    val status: StatusApiModel? = null,
    @SerialName("text")
    val userHint: UserHintApiModel? = null
)
