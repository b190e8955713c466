/*
 * Retrofit suspend call that posts the body to device/update; Response<Unit> gives the status
 * without parsing a body.
 */
package app.api

import com.talsarex.base.rest.api.UpdateDeviceRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's device-update call (AppShire service). */
interface UpdateDeviceApi {
    @POST("device/update")
    suspend fun updateDevice(@Body body: UpdateDeviceRequestBody): Response<Unit>
}
