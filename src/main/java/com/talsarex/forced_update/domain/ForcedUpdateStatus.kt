/*
 * Represents an update-check outcome as a closed, serializable set of three cases, each exposing a
 * headline and description.
 */
package com.talsarex.forced_update.domain

import kotlinx.serialization.Serializable

@Serializable
sealed class ForcedUpdateStatus(val headline: String, val description: String) {

    /**
     * Carries an empty headline and description, since this case has no text of its own.
     */
    @Serializable
    object NoUpdateNeeded : ForcedUpdateStatus("", "")

    @Serializable
    data class UpdateRecommended(
        val title: String,
        val text: String
    ) : ForcedUpdateStatus(title, text)

    @Serializable
    data class UpdateRequired(
        val title: String,
        val text: String
    ) : ForcedUpdateStatus(title, text)
}
