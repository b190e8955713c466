package app.feedback

import app.resources4.StringResources

/** Texts and buttons of each dialog in the feedback chain; 0 leaves a text or button out. */
enum class FeedbackDialogType(
    val title: Int,
    val message: Int,
    val positiveLabel: Int,
    val negativeLabel: Int,
    val neutralLabel: Int,
) {
    ASK_FOR_FEEDBACK(resources.R.string.dialog_feedback_ask_title, 0, StringResources.dialog_feedback_ask_positive, StringResources.dialog_feedback_ask_negative, 0),
    FEEDBACK_LIKED(StringResources.dialog_feedback_liked_title, 0, StringResources.dialog_feedback_liked_positive, 0, android.R.string.cancel),
    FEEDBACK_IMPROVE(StringResources.dialog_feedback_improve_title, 0, StringResources.dialog_feedback_improve_positive, 0, android.R.string.cancel),
    FEEDBACK_SENT(StringResources.dialog_feedback_sent_title, StringResources.dialog_feedback_sent_message, android.R.string.ok, 0, 0),
}
