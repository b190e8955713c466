/*
 * Deserializable user hint text, with headline and body both optional.
 */
package com.talsarex.forced_update.data

import kotlinx.serialization.Serializable

@Serializable
data class UserHintApiModel(
    val headline: String? = null,
    val text: String? = null,
)
