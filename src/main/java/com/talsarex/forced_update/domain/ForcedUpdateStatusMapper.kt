/*
 * Converts an API update-check model into a domain status: the status field picks the case, and
 * the hint's headline and text are copied in, with any missing value becoming an empty string.
 */
package com.talsarex.forced_update.domain

import javax.inject.Inject

import com.talsarex.forced_update.data.ForcedUpdateApiModel
import com.talsarex.forced_update.data.StatusApiModel

class ForcedUpdateStatusMapper @Inject constructor() {
    fun toStatus(apiModel: ForcedUpdateApiModel): ForcedUpdateStatus {
        return when (apiModel.status) {
            StatusApiModel.UPDATE_RECOMMENDED -> ForcedUpdateStatus.UpdateRecommended(
                title = apiModel.userHint?.headline.nullToEmpty(),
                text = apiModel.userHint?.text.nullToEmpty()
            )

            StatusApiModel.UPDATE_REQUIRED -> ForcedUpdateStatus.UpdateRequired(
                title = apiModel.userHint?.headline.nullToEmpty(),
                text = apiModel.userHint?.text.nullToEmpty()
            )

            // A null status is treated like NO_UPDATE_NEEDED, and any user hint is dropped.
            StatusApiModel.NO_UPDATE_NEEDED, null -> ForcedUpdateStatus.NoUpdateNeeded
        }
    }

    fun String?.nullToEmpty() = this ?: ""
}
