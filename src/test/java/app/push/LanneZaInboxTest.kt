/*
 * Builds the LanneZa inbox by hand. Airship's message centre holds two messages, and an in-memory
 * Room table mirrors them through InboxSynchronizer. LanneZaListViewModel reads that table through
 * InboxMessagesFlowFactory. The same synchronizer then feeds UnreadInboxSync, which sends the
 * unread count through a live ShellHostActivity bridge to a listener registered on InboxPlugin.
 * Finally, marking a message read in the view model must reach both the table and the message
 * centre. Order matters: Airship takes off and the messages are filed before refresh copies them,
 * and the listener is registered and the page idled before the count is sent.
 */
package app.push

import androidx.preference.PreferenceManager
import androidx.room.Room
import app.converters.IncomingMapper
import app.converters.ModelMapper
import app.converters.OutgoingMapper
import app.converters.PushMessageMapper
import app.coroutines.DispatcherHolder
import app.di.modules.DateCriteriaLabels
import app.inbox6.InboxMessageRepository
import app.inbox6.InboxSynchronizer
import app.lanneza.InboxMessagesFlowFactory
import app.lanneza.LanneZaUpdater
import app.plugins2.PluginProvider
import app.prefs.AppPreferences
import app.prefs.Clock
import app.prefs.LocaleProvider
import app.resources2.AirshipPushWrapper
import app.resources2.AndroidContextProvider
import app.resources2.PushPreferences
import app.servicelocator.UnreadInboxSync
import app.shell.ShellHostActivity
import app.shell.WebPage
import app.startup.ZenvotoAvailability
import app.zenvoto.ZenvotoWrapper
import com.getcapacitor.Bridge
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import com.talsarex.main.plugins.InboxPlugin
import com.talsarex.push.database.AppDatabase
import com.talsarex.push.ui.inbox.LanneZaListViewModel
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import com.urbanairship.location.AirshipLocationManager
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import installation.IsNewInstallationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import notify.push.CampaignNameFormatter
import notify.push.InboxCleaner
import notify.push.InboxRemover
import notify.push.InboxTagSyncer
import notify.push.NotificationFilter
import notify.push.ProviderSelector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.device.AirshipPushIdentifierProvider
import push.device.UpdateDeviceRepository
import push.device.UpdateDeviceUseCase
import storefront.ResultValue
import java.util.Date

/** The LanneZa inbox (Airship's message centre mirrored in the table; LanneZaListViewModel as Hilt wires it): messages are listed, the unread count reaches the inbox plugin for the shell's badge, one message is read. */
@RunWith(RobolectricTestRunner::class)
class LanneZaInboxTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.getInstance(app)

    /** The web page's listener of the inbox plugin's events. */
    private class Listener(bridge: Bridge) : MessageHandler(bridge, bridge.webView, null) {
        val events = mutableListOf<JSObject>()
        override fun sendResponseMessage(call: PluginCall, successResult: PluginResult?, errorResult: PluginResult?) {
            successResult?.let { events += JSObject(it.toString()) }
        }
    }

    @Test
    fun listsReadsAndCountsUnread() = runBlocking {
        // Default language and country, which InboxFromPageTest marks as a market where Airship
        // rather than Zenvoto serves the inbox; ZenvotoAvailability below reads the same prefs.
        prefs.locale = AppLocale(Language.DEFAULT, Country.DEFAULT)
        UAirship.takeOff(app, AirshipConfigOptions.Builder().build(), null)
        val now = System.currentTimeMillis()
        // The timestamps are one second apart, so the order is fixed: lz-2 is newer and is
        // expected first.
        MessageCenter.shared().inbox.file(Message("lz-1", "First", emptyMap(), "https://example.com/1", Date(now - 1000), null))
        MessageCenter.shared().inbox.file(Message("lz-2", "Second", emptyMap(), "https://example.com/2", Date(now), null))

        val dispatchers = DispatcherHolder()
        // The in-memory database starts empty on each run and is dropped with the test.
        val table = InboxMessageRepository(Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build().getInboxDao(), IncomingMapper(Clock()), dispatchers)
        val airship = AirshipPushWrapper(
            UAirship.shared(), MessageCenter.shared(), AirshipLocationManager.shared(), AirshipPushIdentifierProvider(UAirship.shared(), AndroidContextProvider(app)),
            UpdateDeviceUseCase(object : UpdateDeviceRepository { override suspend fun syncDevice() {} }), dispatchers, PushMessageMapper(),
            IsNewInstallationUseCase(app), prefs, CampaignNameFormatter(), LocaleProvider(), PushPreferences(PreferenceManager.getDefaultSharedPreferences(app), app),
        )
        // The same earliest-date label is passed to the synchronizer and to refresh.
        val criteria = DateCriteriaLabels.earliestDateLabel(app)
        val sync = InboxSynchronizer(airship, NotificationFilter(airship), InboxRemover(table), InboxCleaner(table), InboxTagSyncer(table), table, dispatchers, CoroutineScope(Dispatchers.Default), criteria)
        // refresh copies the message centre into the table before the view model starts observing
        // it.
        sync.refresh(criteria)
        val viewModel = LanneZaListViewModel(sync, InboxMessagesFlowFactory(sync, OutgoingMapper()), LanneZaUpdater(MessageCenter.shared(), sync, ModelMapper()), dispatchers)
        viewModel.onCreate()
        // Waits for the first emission that holds both lz messages, since earlier ones may carry
        // fewer; the prefix ignores any other rows, and the wait fails after 5 s.
        val listed = withTimeout(5_000) { viewModel.messages.first { list -> list.count { it.messageId.startsWith("lz-") } == 2 } }
        assertEquals(listOf("lz-2", "lz-1"), listed.map { it.messageId }.filter { it.startsWith("lz-") })

        // The system WebView must be installed before the activity is built, so its bridge can
        // come up.
        WebPage.installSystemWebView()
        // Only InboxPlugin is registered on this activity's bridge.
        ShellHostActivity.plugins = listOf(InboxPlugin::class.java)
        val bridge = Robolectric.buildActivity(ShellHostActivity::class.java).setup().get().webBridge
        val pageBridge = bridge.bridge!!
        val listener = Listener(pageBridge)
        // Registers listener call cb1 for the unreadInboxMessagesUpdated event, so the plugin's
        // later sends land in listener.events.
        pageBridge.callPluginMethod("InboxPlugin", "addListener", PluginCall(listener, "InboxPlugin", "cb1", "addListener", JSObject("""{"eventName":"unreadInboxMessagesUpdated"}""")))
        // Idling lets the bridge finish the addListener call before any count is sent.
        WebPage(pageBridge).idle()
        val availability = ZenvotoAvailability(prefs)
        // Both filed messages are still unread, so the count sent through the plugin is expected
        // to be 2.
        UnreadInboxSync(ProviderSelector(availability), ZenvotoWrapper(availability), sync, PluginProvider(bridge, ResultValue())).syncUnreadMessages()
        WebPage(pageBridge).idle()
        assertEquals(2, listener.events.last().getInteger("unreadInboxMessages"))

        // The table row updates asynchronously, so the observed rows are awaited until lz-1 reads
        // as read.
        viewModel.markMessageReadById("lz-1")
        withTimeout(5_000) { sync.observeMessages().first { rows -> rows.single { it.messageId == "lz-1" }.isRead } }
        // The read state must also reach Airship's own message, not only the mirrored row.
        assertTrue(MessageCenter.shared().inbox.getMessage("lz-1")!!.isRead)
    }
}
