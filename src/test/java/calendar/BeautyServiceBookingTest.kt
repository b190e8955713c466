/*
 * Calls BeautyServiceBookingPlugin from the web page twice: first with no arguments, then with the
 * calendar text nested as a JSON string in calendarData. It then checks that the started view
 * intent points at a file provider URI whose content is exactly that text.
 */
package calendar

import android.content.Intent
import app.screens.FromStart
import com.getcapacitor.JSObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page books a beauty service (BeautyServiceBookingPlugin): its calendar data becomes an .ics file that the calendar app is asked to open. */
@RunWith(RobolectricTestRunner::class)
class BeautyServiceBookingTest {

    @Test
    fun bookingOpensTheEntryInTheCalendar() {
        val start = FromStart()
        val ics = "BEGIN:VCALENDAR\nBEGIN:VEVENT\nSUMMARY:Facial\nEND:VEVENT\nEND:VCALENDAR"
        // Without calendarData the call fails at once, so success is false and no intent is
        // expected from it.
        assertFalse(start.page.call("BeautyServiceBookingPlugin", "addToNativeCalendar")!!.success)

        // calendarData is itself a JSON string holding the calendar text under message, so the
        // payload is serialised twice.
        start.page.call("BeautyServiceBookingPlugin", "addToNativeCalendar", JSObject().put("calendarData", JSObject().put("message", ics).toString()).toString())
        start.waitFor { start.page.lastAnswer != null }
        assertEquals(true, start.page.lastAnswer?.success)

        val intent = shadowOf(start.main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/ics", intent.type)
        assertEquals("com.talsarex.main.fileprovider", intent.data!!.authority)
        // Reading through the content resolver shows the file was written with exactly the same
        // text.
        assertEquals(ics, start.app.contentResolver.openInputStream(intent.data!!)!!.reader().readText())
    }
}
