/*
 * Drives the page-started feedback flow and checks what reaches LoopbackBackend. sendForm calls
 * the plugin, answers two dialogs found by fragment tag, fills in FeedbackFormActivity and taps
 * SEND. Each test then reads the form's view model and the backend's shared state map.
 */
package feedback

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.screens.FromStart
import backend.LoopbackBackend
import com.talsarex.main.ui.feedback.ui.FeedbackFormActivity
import com.talsarex.main.ui.feedback.ui.FeedbackFormViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The web page starts the feedback flow (FeedbackPlugin): "do you like the app?" no, "help us improve?" yes opens the
 * form, which is sent to the backend (loopback) once its required fields are filled; with one empty, nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackFormTest {
    /**
     * JUnit builds one instance per test, so this runs before each test; start returns early if a
     * server is already running.
     */
    init { LoopbackBackend.start() }
    private val start = FromStart()

    @After
    fun stopBackend() {
        // state is static and outlives the server, so without this a form sent in one test would
        // break a later test's assertNull.
        LoopbackBackend.state.remove("feedback.received")
        LoopbackBackend.stop()
    }

    /**
     * A tag with no fragment gives null and the non-null cast then throws, so a dialog that never
     * appeared fails the test here.
     */
    private fun dialog(tag: String) = (start.main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog

    private fun sendForm(message: String): FeedbackFormActivity {
        assertTrue(start.page.call("FeedbackPlugin", "startFeedbackFlow")!!.success)
        dialog(FeedbackDialogLauncher.TAG_ASK_FOR_FEEDBACK).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        start.page.idle()
        dialog(FeedbackDialogLauncher.TAG_FEEDBACK_IMPROVE).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        start.page.idle()
        val form = start.follow<FeedbackFormActivity>()
        start.type(form, "Name", "Kim")
        start.type(form, "Email", "kim@example.org")
        start.type(form, "Please enter a message.", message)
        start.tap(form, "SEND")
        return form
    }

    private val FeedbackFormActivity.model get() = ViewModelProvider(this)[FeedbackFormViewModel::class.java]

    @Test
    fun filledFormIsSentToTheBackend() {
        val form = sendForm("The scanner is great")
        start.waitFor { form.model.showConfirmationDialog.value }
        assertTrue(form.model.showConfirmationDialog.value)
        // The body is the failure message, so a failure shows what was sent; the email check
        // expects compact JSON with no space after the colon.
        val sent = LoopbackBackend.state["feedback.received"]!!
        assertTrue(sent, sent.contains("\"email\":\"kim@example.org\"") && sent.contains("The scanner is great"))
    }

    @Test
    fun emptyMessageIsNotSent() {
        val form = sendForm("")
        // Lets any request the tap started finish before the test checks that nothing arrived.
        start.page.idle()
        assertEquals(FieldValidationState.INVALID, form.model.uiState.value.feedback.validation)
        assertNull(LoopbackBackend.state["feedback.received"])
    }
}
