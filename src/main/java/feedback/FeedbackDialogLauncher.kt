/*
 * Starts each step of the feedback flow: a FeedbackDialogFragment for a given type and tag, or the
 * feedback form activity.
 */
package feedback

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.feedback.FeedbackDialogType
import com.talsarex.main.ui.feedback.ui.FeedbackFormActivity

class FeedbackDialogLauncher {
    /**
     * FeedbackDialogFragment reads this tag to choose its button actions, so it must be one of the
     * constants below.
     */
    fun showDialog(fragmentManager: FragmentManager, type: FeedbackDialogType, tag: String) {
        FeedbackDialogFragment.newInstance(type)
            .show(fragmentManager, tag)
    }

    fun openFeedbackForm(context: Context) {
        context.startActivity(Intent(context, FeedbackFormActivity::class.java))
    }

    fun showAskForFeedbackDialog(fragmentManager: FragmentManager) {
        // Entry point of the flow; the later tags are set by the fragment itself.
        showDialog(fragmentManager, FeedbackDialogType.ASK_FOR_FEEDBACK, TAG_ASK_FOR_FEEDBACK)
    }

    companion object {
        const val TAG_ASK_FOR_FEEDBACK = "dialog_ask_for_feedback"
        const val TAG_FEEDBACK_LIKED = "dialog_feedback_like"
        const val TAG_FEEDBACK_IMPROVE = "dialog_feedback_improve"
        const val TAG_FEEDBACK_SENT = "dialog_feedback_sent"
    }
}
