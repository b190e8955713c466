/*
 * Configures the Zenvoto session and then its Android side. The session store is set up with the
 * generated config and with one deep link listener for both in-app and notification events. Then
 * the notification channel is created and the push token registered.
 */
package app.startup

import app.config.ZenvotoConfigFactory
import app.zenvoto.ZenvotoWrapper
import app.notifications.ZenvotoDeeplinkListener
import app.push3.PushTokenRegistrationUseCase
import javax.inject.Inject

class InitializeZenvotoUseCase @Inject constructor(
    private val zenvotoConfigProvider: ZenvotoConfigFactory,
    private val zenvotoDeeplinkListener: ZenvotoDeeplinkListener,
    private val createAndRegisterNotificationChannelUseCase: NotificationChannelSetup,
    private val updateFcmTokenZenvotoUseCase: PushTokenRegistrationUseCase,
    private val zenvotoWrapper: ZenvotoWrapper,
) {
    fun initializeZenvoto() {
        zenvotoWrapper.sessionStore().run {
            setup(zenvotoConfigProvider.createZenvotoConfig())
            setInAppEventHandler(zenvotoDeeplinkListener)
            setNotificationEventHandler(zenvotoDeeplinkListener)
        }
        createAndRegisterNotificationChannelUseCase.createZenvotoChannel()
        updateFcmTokenZenvotoUseCase.registerPushToken()
    }
}
