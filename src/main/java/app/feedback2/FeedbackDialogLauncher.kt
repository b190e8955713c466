package app.feedback2

import app.screen.PluginFragmentManagerProvider
import com.getcapacitor.u0_2

internal class FeedbackDialogLauncher (
    private val pluginFragmentManagerProvider: PluginFragmentManagerProvider,
    private val isFeedbackDialogFragmentShownUseCase: FeedbackDialogShownChecker,
) {
    /**
     * Does nothing when the call's provider gives no fragment manager.
     */
    fun showFeedbackDialog(call: u0_2) {
        pluginFragmentManagerProvider[call]
            .fragmentManager?.let { fragmentManager ->

                if (!fragmentManager.isStateSaved && !isFeedbackDialogFragmentShownUseCase.hasFeedbackDialog(fragmentManager)) {
                    feedback.FeedbackDialogLauncher().showAskForFeedbackDialog(fragmentManager)
                }
            }
    }
}
