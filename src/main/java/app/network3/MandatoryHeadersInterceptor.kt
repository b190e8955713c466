/*
 * OkHttp interceptor that copies every entry of the injected default headers onto each outgoing
 * request before passing it on down the chain.
 */
package app.network3

import javax.inject.Inject

import http.DefaultHeaders
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MandatoryHeadersInterceptor @Inject constructor(private val mandatoryHeaders: DefaultHeaders): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(addHeaders(chain.request().newBuilder()).build())
    }

    /**
     * @param builder The request builder
     * @return the modified builder
     */
    fun addHeaders(builder: Request.Builder): Request.Builder {
        mandatoryHeaders.headers.forEach {
            // header() replaces any existing value with the same name rather than adding a second
            // one.
            builder.header(it.key, it.value)
        }
        return builder
    }
}
