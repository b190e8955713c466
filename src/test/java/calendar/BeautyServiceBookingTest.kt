package calendar

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A booking's calendar data becomes an .ics file that the calendar app is asked to open. */
@RunWith(RobolectricTestRunner::class)
class BeautyServiceBookingTest {

    @Test
    fun bookingOpensTheEntryInTheCalendar() {
        val app = RuntimeEnvironment.getApplication()
        val ics = "BEGIN:VCALENDAR\nBEGIN:VEVENT\nSUMMARY:Facial\nEND:VEVENT\nEND:VCALENDAR"
        val message = CalendarMessageParser().extractMessage("{\"message\":\"${ics.replace("\n", "\\n")}\"}")

        CalendarModule.provideAddCalendarEntry(app).addToCalendar(message)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/ics", intent.type)
        assertEquals("com.talsarex.main.fileprovider", intent.data!!.authority)
        assertEquals(ics, app.contentResolver.openInputStream(intent.data!!)!!.reader().readText())
    }
}
