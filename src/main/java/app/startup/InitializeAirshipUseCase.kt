/*
 * Starts the Airship SDK and, once it reports ready, wires the app's handlers into it.
 * onAirshipReady runs inside the takeOff callback. It first registers the badge-free channel, then
 * attaches the deep link, notification, channel-ID and in-app message listeners and the custom
 * notification layouts. Finally it sends message center opens to the app inbox. Channel IDs
 * reported by Airship are kept in AppPreferences.
 */
package app.startup

import android.app.Application
import app.config.AirshipConfigProvider
import app.deeplink.Navigator
import app.notifications.DeeplinkRouter
import app.notifications.InAppMessageTrackingListener
import app.notifications.PushNotificationListener
import app.prefs.AppPreferences
import app.resources2.BigPictureNotificationFactory
import app.resources2.PushTemplateLayout
import com.urbanairship.automation.InAppAutomation
import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenter
import javax.inject.Provider
import notify.push.ChannelIdChangeMonitor
import javax.inject.Inject

class InitializeAirshipUseCase @Inject constructor(
    private val application: Application,
    private val airshipConfigProvider: AirshipConfigProvider,
    private val airshipDeeplinkListener: DeeplinkRouter,
    private val airshipNotificationListener: PushNotificationListener,
    private val logChannelIdUpdatesUseCase: ChannelIdChangeMonitor,
    private val airshipInAppMessageListener: InAppMessageTrackingListener,
    private val disableBadgeOnNotificationChannelUseCase: DisableBadgeOnNotificationChannelUseCase,
    private val ntsPrefs: AppPreferences,
    private val messageCenter: Provider<MessageCenter>,
    private val navigator: Navigator,
) {

    @Suppress("DEPRECATION")
    fun initializeAirship() {
        // All listener setup waits for this callback, because the push manager, channel and in-app
        // manager are only usable after takeOff.
        UAirship.takeOff(application, airshipConfigProvider.getOptions()) { airship ->
            onAirshipReady(airship)
        }
    }

    private fun onAirshipReady(airship: UAirship) {
        // Access the Airship instance here
        disableBadgeOnNotificationChannelUseCase.createAirshipChannel(airship)
        airship.setDeepLinkListener(airshipDeeplinkListener)
        @Suppress("DEPRECATION")
        airship.pushManager.setNotificationListener(airshipNotificationListener)
        // A created channel ID is both logged and stored, while an updated one only overwrites the
        // stored ID without logging.
        airship.channel.addChannelListener(
            object : AirshipChannelListener {
                override fun onChannelCreated(channelId: String) {
                    logChannelIdUpdatesUseCase.onChannelIdUpdated(channelId)
                    ntsPrefs.airshipChannelId = channelId
                }

                override fun onChannelUpdated(channelId: String) {
                    ntsPrefs.airshipChannelId = channelId
                }
            },
        )
        // Replaces Airship's default notification builder, so pushes use the small template when
        // collapsed and the large one when expanded.
        airship.pushManager.setNotificationProvider(
            BigPictureNotificationFactory(
                application,
                airshipConfigProvider.getOptions(),
                collapsedLayoutId = PushTemplateLayout.push_custom_template_small,
                expandedLayoutId = PushTemplateLayout.push_custom_template_large,
            ),
        )
        InAppAutomation.shared().inAppMessageManager.addListener(airshipInAppMessageListener)
        registerMessageCenterListener()
    }

    /**
     * Public, but reached here from onAirshipReady. The MessageCenter is taken from the provider
     * lazily, only after Airship is ready.
     */
    fun registerMessageCenterListener() {
        (messageCenter.get() as MessageCenter).setOnShowMessageCenterListener { message ->
            handleMessageCenterDeeplink(message)
        }
    }

    /**
     * Returning true tells Airship the app has handled the request, so its own message center
     * screen is not opened. The message ID, which may be null, goes to the inbox.
     */
    private fun handleMessageCenterDeeplink(message: String?): Boolean {
        navigator.openInbox(message)
        return true
    }
}
