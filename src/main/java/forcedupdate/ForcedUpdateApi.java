/*
 * Retrofit GET on forcedupdate that sends languageCode and completes its Continuation with a
 * ForcedUpdateApiModel.
 */
package forcedupdate;

import com.talsarex.forced_update.data.ForcedUpdateApiModel;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ForcedUpdateApi {
    @GET("forcedupdate")
    Object getForcedUpdate(
            @Query("languageCode") String languageIsoCode,
            Continuation<? super ForcedUpdateApiModel> continuation
    );
}
