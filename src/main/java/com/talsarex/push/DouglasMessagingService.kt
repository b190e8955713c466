/*
 * Receives Firebase token and message callbacks and splits them between the Zenvoto handler and
 * AirshipFirebaseIntegration, depending on whether the market is supported. Both dependencies are
 * looked up again on each property access rather than stored, so nothing is cached between
 * callbacks.
 */
package com.talsarex.push

import app.core.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import emarsyspush.ZenvotoMessageHandler
import dagger.hilt.android.EntryPointAccessors
import app.prefs.AppLogger
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import pushsettings.PushEntryPoint
import pushtoken.PushTokenDependencies

class DouglasMessagingService: FirebaseMessagingService() {

    private val pushPreferences
        get() =
            EntryPointAccessors.fromApplication(ApplicationProvider.getApplication(), PushEntryPoint::class.java)
                .pushPreferences()

    private val pushTokenRepository
        get() =
            PushTokenDependencies.getInstance()
                .updatePushTokenUseCase()

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        AppLogger.logDebug(TAG, "update on fcm pushToken")
        // The token goes to the repository only in supported markets; AirshipFirebaseIntegration always receives
        // it.
        if (pushPreferences.isSupportedMarket) {
            pushTokenRepository.updatePushToken(token)
        }

        AirshipFirebaseIntegration.processNewToken(applicationContext, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // A message counts as handled only in a supported market and when ZenvotoMessageHandler
        // accepts it; anything else falls through to AirshipFirebaseIntegration.
        val isZenvotoMessaging = pushPreferences.isSupportedMarket && isDouglasMessage(remoteMessage)

        // Because of &&, isDouglasMessage is never evaluated outside a supported market, so
        // ZenvotoMessageHandler.handleMessage is not called there at all.
        if (!isZenvotoMessaging) {
            handleNotification(remoteMessage)
        }
    }

    /**
     * Returns handleMessage's result as the handled flag; false sends the message on to Airship.
     */
    private fun isDouglasMessage(remoteMessage: RemoteMessage) =
        ZenvotoMessageHandler.handleMessage(this, remoteMessage)

    private fun handleNotification(remoteMessage: RemoteMessage) {
        AirshipFirebaseIntegration.processMessageSync(applicationContext, remoteMessage)
    }


    companion object {
        /**
         * Used only as the log tag in onNewToken.
         */
        private const val TAG = "DouglasMessagingService"
    }
}
