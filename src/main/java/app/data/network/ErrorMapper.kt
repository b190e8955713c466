/*
 * Sorts a failed request into one of six cases. A received HTTP response is classified by its
 * status code, and a thrown exception is classified by its type. Connection-level exceptions and
 * everything else are kept apart. Callers such as the response transformer build cases through the
 * companion factories rather than the constructors.
 */
package app.data.network

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response

/**
 * Error case is a sealed class that declares the ways a request can fail.
 * */
sealed class ErrorMapper {

    data class Server(val response: Response<*>) : ErrorMapper()

    data class Unauthorized(val response: Response<*>?) : ErrorMapper()

    data class NoResults(val response: Response<*>?) : ErrorMapper()

    data class NoConnection(val throwable: Throwable?) : ErrorMapper()

    data class CustomText(val errorTitle: Int, val errorText: Int) : ErrorMapper()

    data class General(val throwable: Throwable?) : ErrorMapper()

    companion object {

        /**
         * Only 404 and 401 get their own cases, so a 500 or a 400 both become Server.
         */
        fun fromResponse(response: Response<*>): ErrorMapper = when {

            //404 Not Found code
            response.code() == 404 -> NoResults(response)

            //401 Unauthorized code
            response.code() == 401 -> Unauthorized(response)

            else -> Server(response)
        }

        /**
         * Socket errors, timeouts and failed DNS lookups count as no connection, and any other
         * throwable becomes General.
         */
        fun fromThrowable(throwable: Throwable): ErrorMapper = when (throwable) {

            is SocketException,
            is SocketTimeoutException,
            is UnknownHostException -> {
                // The original throwable is kept so that callers can still inspect it.
                NoConnection(throwable)
            }

            else -> General(throwable)
        }

        fun customText(errorTitle: Int, errorText: Int): ErrorMapper =
            CustomText(errorTitle, errorText)
    }
}
