/*
 * Holds the app token and event token chosen for a build variant.
 */
package app.adjust

import tracking.EventToken

data class AdjustConfigValues(
    val appToken: String,
    val eventToken: EventToken
)
