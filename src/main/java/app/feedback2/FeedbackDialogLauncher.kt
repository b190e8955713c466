/*
 * Shows the ask-for-feedback dialog through the fragment manager obtained for a plugin. It does
 * nothing when the manager's state is already saved, since fragment transactions are not allowed
 * then, or when a feedback dialog is already attached.
 */
package app.feedback2

import app.screen.PluginFragmentManagerProvider
import com.getcapacitor.Plugin
import javax.inject.Inject

internal class FeedbackDialogLauncher @Inject constructor(
    private val pluginFragmentManagerProvider: PluginFragmentManagerProvider,
    private val isFeedbackDialogFragmentShownUseCase: FeedbackDialogShownChecker,
) {
    fun showFeedbackDialog(call: Plugin) {
        pluginFragmentManagerProvider[call]
            .fragment.let { fragmentManager ->

                if (!fragmentManager.isStateSaved && !isFeedbackDialogFragmentShownUseCase.hasFeedbackDialog(fragmentManager)) {
                    feedback.FeedbackDialogLauncher().showAskForFeedbackDialog(fragmentManager)
                }
            }
    }
}
