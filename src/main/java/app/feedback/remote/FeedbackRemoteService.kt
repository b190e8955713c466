package app.feedback.remote

import com.talsarex.base.model.feedback.FeedbackApiModel
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's feedback endpoint. */
interface FeedbackRemoteService {
    @POST("feedback")
    suspend fun submitFeedback(@Body feedback: FeedbackApiModel)
}
