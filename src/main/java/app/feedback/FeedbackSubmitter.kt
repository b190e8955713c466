/*
 * Sends a built feedback model to the remote feedback service, which is looked up by service type
 * from the repository and cast to FeedbackRemoteService before submitting.
 */
package app.feedback

import app.environment.RemoteServiceType
import app.factory.ServiceRepository
import app.feedback.remote.FeedbackRemoteService
import com.talsarex.base.model.feedback.FeedbackApiModel

class FeedbackSubmitter @javax.inject.Inject constructor(
    val provider: ServiceRepository
) {

    suspend fun submit(feedbackApiModel: FeedbackApiModel) {

        (provider.getServiceSuspend(RemoteServiceType.AppShire, FeedbackRemoteService::class.java) as FeedbackRemoteService)
            .submitFeedback(feedbackApiModel)
    }
}
