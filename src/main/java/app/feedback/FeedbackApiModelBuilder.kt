package app.feedback

import app.feedback2.FeedbackFormUiModel
import app.resources.ResourceProvider
import app.resources10.StringIds
import com.talsarex.base.model.feedback.FeedbackApiModel

/**
 * Builds the outgoing feedback payload; the subject always comes from a string resource, never
 * from the form.
 */
class FeedbackApiModelBuilder(
    val res: ResourceProvider,
    val feedbackMessageCreator: FeedbackMessageCreator
) {

    /**
     * Suspends because the mail body is built by FeedbackMessageCreator, which collects the device
     * name flow.
     */
    suspend fun build(form: FeedbackFormUiModel): FeedbackApiModel {
        return FeedbackApiModel(
            pn = form.id.value(),
            fromEmail = form.email.value(),
            body = feedbackMessageCreator.buildMailContent(form),
            fromName = form.name.value(),
            subject = res.getString(StringIds.feedback_message_subject),
            phoneNumber = form.phone.value()
        )
    }
}
