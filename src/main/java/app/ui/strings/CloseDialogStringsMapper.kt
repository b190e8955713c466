/*
 * Maps a Feature to the string resource IDs for its close dialog. PushNotificationsFeature gets
 * CloseDialogStrings() with its default IDs, and any other unlisted feature throws.
 */
package app.ui.strings

import app.permission2.Feature
import app.permission2.StringResources

class CloseDialogStringsMapper {

    /**
     * Each branch compares with ==. A Feature added later needs its own branch here, or callers
     * reach the NoWhenBranchMatchedException.
     */
    fun closeDialogFor(feature: Feature) = when {
        feature == Feature.SeldaRoFeature -> CloseDialogStrings(
            title = StringResources.beauty_mirror_exit,
            body = StringResources.beauty_mirror_body
        )

        feature == Feature.SylaRexFeature -> CloseDialogStrings(
            title = StringResources.skin_analysis_title,
            body = StringResources.skin_analysis_body
        )

        feature == Feature.TextCodeScannerFeature -> CloseDialogStrings(
            title = StringResources.text_code_scanner_title,
            body = StringResources.text_code_scanner_body
        )

        feature == Feature.PushNotificationsFeature -> CloseDialogStrings()

        else -> {
            throw NoWhenBranchMatchedException()
        }
    }
}
