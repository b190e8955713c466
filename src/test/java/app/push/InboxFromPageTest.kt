/*
 * Checks which inbox screen InboxPlugin.openInbox starts, depending on the stored locale and push
 * settings. openInbox calls the plugin, waits until the main activity has started something and
 * follows into it, returning a FragmentActivity that each test casts. With the default locale, a
 * message is filed in Airship's message centre first; the messageId option must then open its
 * details fragment and mark it read. With Germany, Zenvoto consent and a rerun of the
 * push-provider set-up, a message handled by ZenvotoMessageHandler must appear in InboxActivity's
 * view model.
 */
package app.push

import androidx.fragment.app.FragmentActivity
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPreferences
import app.resources2.PushPreferences
import app.screens.FromStart
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import com.google.firebase.messaging.RemoteMessage
import com.talsarex.inbox.ui.InboxActivity
import com.talsarex.inbox.ui.viewmodel.InboxViewModelImpl
import com.talsarex.main.DouglasApplication
import com.talsarex.push.ui.inbox.LanneZaActivity
import com.talsarex.push.ui.inbox.LanneZaDetailsFragment
import emarsyspush.ZenvotoMessageHandler
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The page opens the inbox (InboxPlugin.openInbox): outside the Zenvoto markets the LanneZa inbox starts and opens the message the page names. */
@RunWith(RobolectricTestRunner::class)
class InboxFromPageTest {
    private val start = FromStart()

    private fun openInbox(options: String): FragmentActivity {
        // The call answers at once, but the activity start can come later, hence the wait.
        assertTrue(start.page.call("InboxPlugin", "openInbox", options)!!.success)
        start.waitFor { shadowOf(start.main).peekNextStartedActivity() != null }
        return start.follow()
    }

    @Test
    fun otherMarketOpensTheLanneZaInbox() {
        AppPreferences.getInstance(start.app).locale = AppLocale(Language.DEFAULT, Country.DEFAULT) // no Zenvoto market: Airship
        // Filed under the same id that the page then passes as messageId.
        MessageCenter.shared().inbox.file(Message("lz-1", "First", emptyMap(), "https://example.com/1", Date(), null))
        val inbox = openInbox("""{"messageId":"lz-1"}""") as LanneZaActivity
        // The details fragment is added asynchronously, so it is awaited by its tag before its
        // type is checked.
        start.waitFor { inbox.supportFragmentManager.findFragmentByTag("fragment_details") != null }
        assertTrue(inbox.supportFragmentManager.findFragmentByTag("fragment_details") is LanneZaDetailsFragment)
        assertTrue(MessageCenter.shared().inbox.getMessage("lz-1")!!.isRead)
    }

    @Test
    fun zenvotoMarketOpensTheZenvotoInbox() {
        // Germany (FromStart's market) with consent, as after choosing the country and restarting: the Zenvoto set-up runs again
        PushPreferences(start.app.getSharedPreferences("PushPreferences", Context.MODE_PRIVATE), start.app).setZenvotoConsentGranted(true)
        (start.app as DouglasApplication).initializePushProviderUseCase.initialize()
        // With inbox set to true, the message is filed in the inbox as well as handled as a push.
        ZenvotoMessageHandler.handleMessage(start.app, RemoteMessage(mapOf("ems_msg" to "true", "message_id" to "zv-1", "title" to "First", "body" to "Body", "inbox" to "true")))
        val inbox = openInbox("{}") as InboxActivity
        // Uses the activity as the owner, so this returns the same view model instance the screen
        // uses.
        val viewModel = ViewModelProvider(inbox)[InboxViewModelImpl::class.java]
        start.waitFor { viewModel.overviewStateFlow.value.inboxMessages.isNotEmpty() }
        assertEquals(listOf("zv-1"), viewModel.overviewStateFlow.value.inboxMessages.map { it.id })
        start.tap(inbox, "inbox_overview_item_delete") // the only message deleted: the list is loaded and empty
        // The try-again view is what the screen shows once an empty list has loaded.
        start.waitFor { start.shows(inbox, "inbox_overview_try_again") }
        assertTrue(start.shows(inbox, "inbox_overview_try_again"))
    }
}
