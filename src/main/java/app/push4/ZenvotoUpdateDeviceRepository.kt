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

class ZenvotoUpdateDeviceRepository(
    private val remoteServicesProvider: ServiceRepository,
    private val inMemoryStorage: InMemoryStorage,
) {
    companion object

    suspend fun sendPushInformation(pushInformationForCdc: PushInformationForCdc) {
        AppLogger.logDebug(
            "ZenvotoUpdateDeviceRepository",
            "send push information to cdc: $pushInformationForCdc"
        )
        // Fails before any request is built when no token is held; the value is read again below,
        // so it must still be set then.
        require(inMemoryStorage.getGJWT() != null) { "No gjwt provided" }
        val body = ZenvotoUpdateDeviceRequestBody(
            cdcUid = pushInformationForCdc.cdcUid ?: "",
            PushOptIn = SystemPushOptIn(
                isSystemPushOptInGranted = pushInformationForCdc.isSystemPushOptInGranted,
            ),
            PushCampaign = PushCampaign(
                isPushCampaignGranted = pushInformationForCdc.isPushCampaignGranted,
            )
        )
        val api =
            remoteServicesProvider.getServiceSuspend(
                type = RemoteServiceType.AppShire,
                service = ZenvotoUpdateDeviceApi::class.java
            )
        val response = api.updateDevice(
            gjwt = inMemoryStorage.getGJWT()!!
                .concatToString(),
            body = body,
        )
        // Non-2xx responses become an HttpException so the caller sees a failure.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }
}
