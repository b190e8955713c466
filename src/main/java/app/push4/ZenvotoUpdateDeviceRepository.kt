/*
 * Sends one push information snapshot to the remote update-device endpoint in a suspend call. It
 * requires a token in the injected buffer and builds the request body from the snapshot. It then
 * obtains the API through ServiceRepository for the AppShire service type and turns any
 * unsuccessful HTTP response into an HttpException, so the caller sees the failure.
 */
package app.push4

import app.api.ZenvotoUpdateDeviceApi
import app.environment.RemoteServiceType
import app.factory.ServiceRepository
import app.prefs.AppLogger
import com.talsarex.base.rest.api.ZenvotoUpdateDeviceRequestBody
import com.talsarex.base.rest.api.PushCampaign
import com.talsarex.base.rest.api.SystemPushOptIn
import com.talsarex.push.preferences.PushInformationForCdc
import retrofit2.HttpException
import app.push4.CharBuffer as InMemoryStorage

class ZenvotoUpdateDeviceRepository @javax.inject.Inject constructor(
    private val remoteServicesProvider: ServiceRepository,
    private val inMemoryStorage: InMemoryStorage,
) {
    companion object {}

    suspend fun sendPushInformation(pushInformationForCdc: PushInformationForCdc) {
        AppLogger.logDebug(
            "ZenvotoUpdateDeviceRepository",
            "send push information to cdc: $pushInformationForCdc"
        )
        // require throws IllegalArgumentException before any network work when the buffer is null,
        // which is what the later !! relies on.
        require(inMemoryStorage.buffer != null) { "No gjwt provided" }
        val body = ZenvotoUpdateDeviceRequestBody(
            cdcId = pushInformationForCdc.cdcUid ?: "",
            systemPushOptIn = SystemPushOptIn(
                isGranted = pushInformationForCdc.isSystemPushOptInGranted,
            ),
            pushCampaign = PushCampaign(
                isGranted = pushInformationForCdc.isPushCampaignEnabled,
            )
        )
        val api =
            remoteServicesProvider.getServiceSuspend(
                RemoteServiceType.AppShire,
                ZenvotoUpdateDeviceApi::class.java
            ) as ZenvotoUpdateDeviceApi
        val response = api.updateDevice(
            gjwt = inMemoryStorage.buffer!!
                .concatToString(),
            body = body,
        )
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }
}
