package app.push

import androidx.fragment.app.FragmentActivity
import app.prefs.AppPreferences
import app.screens.FromStart
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import com.talsarex.push.ui.inbox.LanneZaActivity
import com.talsarex.push.ui.inbox.LanneZaDetailsFragment
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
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
        assertTrue(start.page.call("InboxPlugin", "openInbox", options)!!.success)
        start.waitFor { shadowOf(start.main).peekNextStartedActivity() != null }
        return start.follow()
    }

    @Test
    fun otherMarketOpensTheLanneZaInbox() {
        AppPreferences.getInstance(start.app).locale = AppLocale(Language.DEFAULT, Country.DEFAULT) // no Zenvoto market: Airship
        MessageCenter.shared().inbox.file(Message("lz-1", "First", emptyMap(), "https://example.com/1", Date(), null))
        val inbox = openInbox("""{"messageId":"lz-1"}""") as LanneZaActivity
        start.waitFor { inbox.supportFragmentManager.findFragmentByTag("fragment_details") != null }
        assertTrue(inbox.supportFragmentManager.findFragmentByTag("fragment_details") is LanneZaDetailsFragment)
        assertTrue(MessageCenter.shared().inbox.getMessage("lz-1")!!.isRead)
    }
}
