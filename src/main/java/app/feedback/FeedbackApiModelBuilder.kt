/*
 * Turns a filled feedback form into the request model for the server, with the body composed by
 * FeedbackMessageCreator and the subject taken from string resources.
 */
package app.feedback

import app.feedback2.FeedbackFormUiModel
import app.strings2.ResourceProvider
import app.resources10.StringIds
import com.talsarex.base.model.feedback.FeedbackApiModel

class FeedbackApiModelBuilder @javax.inject.Inject constructor(
    val res: ResourceProvider,
    val feedbackMessageCreator: FeedbackMessageCreator
) {

    /**
     * Suspends because the message body is built by a suspending call that reads the device name.
     */
    suspend fun build(form: FeedbackFormUiModel): FeedbackApiModel {
        return FeedbackApiModel(
            clientNumber = form.id.value(),
            email = form.email.value(),
            message = feedbackMessageCreator.buildMailContent(form),
            name = form.name.value(),
            subject = res.getString(StringIds.feedback_message_subject),
            telephone = form.phone.value()
        )
    }
}
