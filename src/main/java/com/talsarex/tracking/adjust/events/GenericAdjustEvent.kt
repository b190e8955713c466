/*
 * Serializable payload that reads token from the JSON key eventToken, which has no default.
 */
package com.talsarex.tracking.adjust.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenericAdjustEvent(
  @SerialName("eventToken") val token: String,
)
