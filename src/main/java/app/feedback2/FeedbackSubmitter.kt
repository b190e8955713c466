/*
 * Suspend wrapper that forwards a feedback model to the aliased repository; anything thrown by
 * submit propagates to the caller.
 */
package app.feedback2

import com.talsarex.base.model.feedback.FeedbackApiModel
import app.feedback.FeedbackSubmitter as FeedbackRepository
import javax.inject.Inject

internal class FeedbackSubmitter @Inject constructor(
    private val feedbackRepository: FeedbackRepository
) {
    suspend fun submitFeedback(model: FeedbackApiModel) {
        feedbackRepository.submit(model)
    }
}
