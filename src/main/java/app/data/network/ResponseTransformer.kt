package app.data.network

import io.reactivex.ObservableTransformer
import retrofit2.Response

object ResponseTransformer {

    /**
     * Transforms each response into a Resource, so whoever receives it gets either the body
     * or an associated ErrorMapper case if something went wrong.
     * */
    fun <T> transformer(): ObservableTransformer<Response<T>, Resource<T>> =
        ObservableTransformer { responseObservable ->
            /**
             * A successful response with a body becomes a success; anything else becomes an
             * error picked by its status code (404, 401 or any other).
             * */
            val responseToResultMapper: (Response<T>) -> Resource<T> = { response ->
                val body = if (response.isSuccessful) response.body() else null

                if (body != null) Resource.success(body)
                else Resource.error(ErrorMapper.fromResponse(response))
            }
            // Only emitted responses are mapped; an upstream onError passes through unchanged and
            // does not become a Resource.
            responseObservable.map(responseToResultMapper)
        }
}
