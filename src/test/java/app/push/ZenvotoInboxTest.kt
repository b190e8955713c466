/*
 * Builds InboxActivity's view model by hand over the Zenvoto SDK and checks listing, opening,
 * deleting and button deep links. The init block sets Germany, grants Zenvoto consent and sets up
 * the SDK before any test body runs. Messages are filed through ZenvotoMessageHandler. inbox()
 * wires the repository, the use cases and the deep-link listener, then idles the main looper so
 * the first load finishes before the asserts. Changes made through the view model are checked
 * twice: in its overview state, and as tags on the SDK's own copy of the message, read back by
 * sdkTags.
 */
package app.push

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import app.event.dispatch.EventDispatcher
import app.deeplink2.DeeplinkProcessor
import app.deeplink2.DeferredDeeplinkDetector
import app.inbox.InboxMessageDeletionFilter
import app.inbox.InboxMessageOpenedUpdateEditor
import app.inbox.InboxMessageSeenUpdateEditor
import app.inbox.InboxUpdateCoordinator
import app.inbox.usecase.ClearInboxUseCase
import app.inbox.usecase.GetInboxFlowUseCase
import app.inbox.usecase.HandleInboxActionUseCase
import app.inbox.usecase.MarkInboxItemDeleted
import app.inbox.usecase.MarkInboxItemOpened
import app.inbox.usecase.MarkInboxItemSeenUnopened
import app.inbox.usecase.PushStatusUseCase
import app.mapping.InboxRepository
import app.notifications.ZenvotoDeeplinkListener
import app.prefs.AppPreferences
import app.resources2.PushPreferences
import app.startup.ZenvotoAvailability
import app.strings2.ResourceProvider
import app.zenvoto.ZenvotoWrapper
import com.google.firebase.messaging.RemoteMessage
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import com.talsarex.inbox.ui.viewmodel.InboxViewModelImpl
import em.Zenvoto
import emarsyspush.ZenvotoMessageHandler
import hm.ZenvotoConfig
import inbox2.InboxMessageMapper
import inbox2.InboxMessageUpdateMapper
import inbox2.ReceivedSinceFormatter
import ixvinor.IxviNorParamPersister
import ixvinor.PushOpenEventStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zenvoto.ZenvotoContactFetcher
import zenvoto.ZenvotoContactSyncer
import zenvoto.ZenvotoEventTracker

/**
 * The Zenvoto inbox (InboxActivity's view model, wired as Hilt wires it): messages filed by pushes are listed, one opens and
 * turns read, one is deleted; one the page names (its collapse id) opens, and its button's link is stored for the page.
 */
@RunWith(RobolectricTestRunner::class)
class ZenvotoInboxTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.getInstance(app)
    private val pushPrefs = PushPreferences(PreferenceManager.getDefaultSharedPreferences(app), app)

    /**
     * Runs queued main-looper work; the repository's scope uses Dispatchers.Main.immediate, so its
     * coroutines run on that looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the tags only if fetchMessages calls back before returning; otherwise the list stays
     * empty. The !! and first() throw if the result is null or lacks the id, and null tags become
     * an empty list.
     */
    private fun sdkTags(id: String): List<String> {
        var tags: List<String> = emptyList()
        Zenvoto.messageInbox().fetchMessages { result -> tags = result.result()!!.messages().first { it.id == id }.tags.orEmpty() }
        return tags
    }

    init {
        prefs.locale = AppLocale(Language.GERMAN, Country.GERMANY)
        pushPrefs.setZenvotoConsentGranted(true)
        // Runs during construction of each test instance, after consent is stored and before any
        // inbox() call.
        Zenvoto.setup(ZenvotoConfig.Builder().application(app).applicationCode("APP-CODE").build())
    }

    /** The inbox screen's view model, as Hilt wires it. */
    private fun inbox(saved: SavedStateHandle = SavedStateHandle()): InboxViewModelImpl {
        val wrapper = ZenvotoWrapper(ZenvotoAvailability(prefs))
        val repository = InboxRepository(
            CoroutineScope(Dispatchers.Main.immediate), ZenvotoContactFetcher(wrapper), ZenvotoContactSyncer(wrapper), ZenvotoEventTracker(wrapper),
            InboxUpdateCoordinator(InboxMessageSeenUpdateEditor(), InboxMessageOpenedUpdateEditor(), InboxMessageDeletionFilter()),
        )
        // Action links pass through DeeplinkProcessor into prefs, where
        // namedMessageOpensWithItsButton reads them back as prefs.deeplink.
        val deeplinks = ZenvotoDeeplinkListener(DeeplinkProcessor(prefs, DeferredDeeplinkDetector()), EventDispatcher(), IxviNorParamPersister(PushOpenEventStorage()))
        return InboxViewModelImpl(
            GetInboxFlowUseCase(repository), InboxMessageUpdateMapper(ReceivedSinceFormatter(ResourceProvider(app, prefs))), InboxMessageMapper(),
            MarkInboxItemSeenUnopened(repository), MarkInboxItemOpened(repository), MarkInboxItemDeleted(repository), ClearInboxUseCase(repository),
            HandleInboxActionUseCase(deeplinks), saved, PushStatusUseCase(pushPrefs), EventDispatcher(),
        ).also { idle() }
    }

    @Test
    fun listsOpensMarksReadAndDeletes() {
        // Filed in-1 then in-2; the listing below expects the newest, in-2, first.
        for ((id, title) in listOf("in-1" to "First", "in-2" to "Second")) {
            ZenvotoMessageHandler.handleMessage(app, RemoteMessage(mapOf("ems_msg" to "true", "message_id" to id, "title" to title, "body" to "Body", "inbox" to "true")))
        }
        val viewModel = inbox()
        assertTrue(viewModel.isConsentGranted())
        // The prefix filter ignores any messages the SDK already held.
        val listed = viewModel.overviewStateFlow.value.inboxMessages.filter { it.id.startsWith("in-") }
        assertEquals(listOf("in-2", "in-1"), listed.map { it.id })
        // Freshly filed messages all start unopened.
        assertTrue(listed.all { it.unopened })
        assertEquals(listOf("Just now", "Just now"), listed.map { it.receivedSince.text }) // filed now, in epoch seconds

        // True here for a listed id, whereas the empty-inbox test expects false.
        assertTrue(viewModel.selectMessage("in-1"))
        assertEquals("First", viewModel.detailStateFlow.value?.message?.title)
        // The update runs on the main looper, so it is idled before the overview and the SDK tags
        // are read.
        viewModel.markMessageAsOpened("in-1")
        idle()
        assertFalse(viewModel.overviewStateFlow.value.inboxMessages.first { it.id == "in-1" }.unopened)
        assertTrue("opened" in sdkTags("in-1"))

        // Deleting must both drop the row from the overview and tag the SDK's message as deleted.
        viewModel.deleteMessage("in-2")
        idle()
        assertFalse(viewModel.overviewStateFlow.value.inboxMessages.any { it.id == "in-2" })
        assertTrue("deleted" in sdkTags("in-2"))
    }

    @Test
    fun namedMessageOpensWithItsButton() {
        ZenvotoMessageHandler.handleMessage(app, RemoteMessage(mapOf("ems_msg" to "true", "message_id" to "named-1", "title" to "Summer", "body" to "Body", "inbox" to "true",
            "collapse_id" to "summer", "actions" to """[{"id":"a1","title":"Shop now","type":"OpenExternalUrl","url":"https://www.shop.de/sale"}]""")))
        // messageId in the saved state is matched against the collapse id summer, not against
        // message_id named-1.
        val viewModel = inbox(SavedStateHandle(mapOf("messageId" to "summer")))
        var shown = false
        viewModel.openPendingMessage { shown = true } // the overview's first composition, its list loaded
        val message = viewModel.detailStateFlow.value!!.message!!
        // shown is set only by the callback, so this proves the pending message was opened through
        // openPendingMessage.
        assertTrue(shown)
        assertEquals("Summer", message.title)
        // The button's OpenExternalUrl action goes through HandleInboxActionUseCase to the
        // deep-link listener, which stores the URL in prefs.
        viewModel.dispatchInboxAction(message.actions!!.single { it.title == "Shop now" })
        assertEquals("https://www.shop.de/sale", prefs.deeplink?.url)
    }

    @Test
    fun emptyInboxListsAndOpensNothing() {
        // Cleared before inbox() is built, so the first load sees no messages at all.
        Zenvoto.messages.clear() // a new device's inbox
        val viewModel = inbox()
        // Loading still finishes when nothing is listed.
        assertFalse(viewModel.overviewStateFlow.value.isLoading)
        assertTrue(viewModel.overviewStateFlow.value.inboxMessages.isEmpty())
        // With nothing listed, selecting any id gives false.
        assertFalse(viewModel.selectMessage("in-1"))
    }
}
