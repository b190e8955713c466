package app.startup

import android.app.Application
import app.config.AirshipConfigProvider
import app.deeplink.Navigator
import app.network2.UrbanAirshipHolder
import app.notifications.DeeplinkRouter
import app.notifications.InAppMessageTrackingListener
import app.notifications.PushNotificationListener
import app.prefs.AppPreferences
import app.resources2.BigPictureNotificationFactory
import app.resources2.PushTemplateLayout
import channel.ChannelUpdateListener
import com.urbanairship.UAirship
import messagecenter.MessageCenter
import messaging.MessageCenterProvider
import notify.push.ChannelIdChangeMonitor

class InitializeAirshipUseCase(
    private val application: Application,
    private val airshipConfigProvider: AirshipConfigProvider,
    private val airshipDeeplinkListener: DeeplinkRouter,
    private val airshipNotificationListener: PushNotificationListener,
    private val logChannelIdUpdatesUseCase: ChannelIdChangeMonitor,
    private val airshipInAppMessageListener: InAppMessageTrackingListener,
    private val disableBadgeOnNotificationChannelUseCase: DisableBadgeOnNotificationChannelUseCase,
    private val ntsPrefs: AppPreferences,
    private val messageCenter: MessageCenterProvider,
    private val navigator: Navigator,
) {

    /**
     * Starts Airship with the configured options; everything that needs the instance waits for the
     * ready callback.
     */
    @Suppress("DEPRECATION")
    fun initializeAirship() {
        UAirship.R(application, airshipConfigProvider.options) { airship ->
            onAirshipReady(airship)
        }
    }

    /**
     * Runs once Airship reports ready, so every step here can use the instance safely.
     */
    private fun onAirshipReady(airship: UAirship) {
        // Access the Airship instance here
        disableBadgeOnNotificationChannelUseCase.createAirshipChannel(airship)
        airship.M(airshipDeeplinkListener)
        @Suppress("DEPRECATION")
        airship.B().W(airshipNotificationListener)
        airship.m().q(
            object : ChannelUpdateListener {
                // Only a newly created channel id is sent to the monitor; both created and updated
                // ids are stored in preferences.
                override fun onChannelCreated(channelId: String) {
                    logChannelIdUpdatesUseCase.onChannelIdUpdated(channelId)
                    ntsPrefs.setAirshipChannelId(channelId)
                }

                override fun onChannelUpdated(channelId: String) {
                    ntsPrefs.setAirshipChannelId(channelId)
                }
            },
        )
        // Posts notifications through the custom small and large templates in place of the default
        // layout.
        airship.B().X(
            BigPictureNotificationFactory(
                application,
                airshipConfigProvider.options,
                smallTemplate = PushTemplateLayout.push_custom_template_small,
                largeTemplate = PushTemplateLayout.push_custom_template_large,
            ),
        )
        // Reads the shared holder, not the passed instance, so that holder must be set up by the
        // time Airship is ready.
        UrbanAirshipHolder.shared().inAppMessaging().setListener(airshipInAppMessageListener)
        registerMessageCenterListener()
    }

    /**
     * Casts the provider result to MessageCenter, so a different type fails here at runtime.
     */
    fun registerMessageCenterListener() {
        (messageCenter.get() as MessageCenter).setOnShowMessageListener { message ->
            handleMessageCenterDeeplink(message)
        }
    }

    /**
     * Returning true reports the message as handled after navigating to it.
     */
    private fun handleMessageCenterDeeplink(message: String): Boolean {
        navigator.navigate(message)
        return true
    }
}
