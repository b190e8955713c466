/*
 * Retrofit suspend call that posts the push information to its own path.
 */
package app.api

import com.talsarex.base.rest.api.ZenvotoUpdateDeviceRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The backend's device-update call for the Zenvoto push information (AppShire service). */
interface ZenvotoUpdateDeviceApi {
    /**
     * The caller must supply the gjwt header value on every call, because it is not set anywhere
     * else here.
     */
    @POST("device/pushinformation")
    suspend fun updateDevice(
        @Header("gjwt") gjwt: String,
        @Body body: ZenvotoUpdateDeviceRequestBody,
    ): Response<Unit>
}
