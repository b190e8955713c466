/*
 * Sends this device's push registration to a remote service. It first fetches the push token and
 * then the channel ID. It then builds a request body from these, the stored cdcuid and the
 * storefront key, and calls UpdateDeviceApi. A response outside the success range becomes an
 * HttpException, and success returns nothing.
 */
package push.device

import app.api.UpdateDeviceApi
import app.environment.RemoteServiceType
import app.environment.StorefrontSettings as RemoteServicesConfig
import app.factory.ServiceRepository as RemoteServicesProvider
import app.prefs.AppPreferences
import app.prefs.UpdateDeviceRequestBodyFactory
import retrofit2.HttpException
import retrofit2.Response

class UpdateDeviceRepositoryImpl @javax.inject.Inject constructor(
    private val remoteServicesProvider: RemoteServicesProvider,
    private val pushIdentifierProvider: PushIdentifierProvider,
    private val preferences: AppPreferences,
    private val bodyFactory: UpdateDeviceRequestBodyFactory,
    private val remoteServicesConfig: RemoteServicesConfig,
) : UpdateDeviceRepository {

    override suspend fun syncDevice() {
        // The calls run in sequence, so the channel ID is requested only after a token has
        // arrived.
        val pushToken = pushIdentifierProvider.fetchPushToken()
        val channelId = pushIdentifierProvider.fetchChannelId()
        val key = remoteServicesConfig.getStorefrontKey()
        submitUpdate(pushToken, channelId, key)
    }

    private suspend fun submitUpdate(
        pushToken: String?,
        channelId: String,
        storefrontKey: String,
    ) {
        val cdcuid = preferences.cdcuid
        val body = bodyFactory.build(cdcuid, pushToken, channelId, storefrontKey)
        // The cast requires the provider to return an UpdateDeviceApi instance for the requested
        // class; any other type throws ClassCastException.
        val api = remoteServicesProvider.getServiceSuspend(
            RemoteServiceType.AppShire,
            UpdateDeviceApi::class.java,
        ) as UpdateDeviceApi
        val response: Response<Unit> = api.updateDevice(body)

        // Retrofit's isSuccessful is true only for status codes 200 to 299.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }
}
