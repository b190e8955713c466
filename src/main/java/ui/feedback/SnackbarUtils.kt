package ui.feedback

import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import res.R

object SnackbarUtils {

    /**
     * Creates a snackbar and modifies it, so it can display multiple lines of text.
     */
    @JvmStatic
    fun makeMultilineSnackbar(parentView: View, text: String, @BaseTransientBottomBar.Duration duration: Int): Snackbar {
        val snackbar = Snackbar.make(parentView, text, duration)

        // The cast fails if the snackbar layout has no TextView with this id.
        val snackbarTextView = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
        // Allows up to three lines; longer text is still cut off after the third.
        snackbarTextView.maxLines = 3

        return snackbar
    }
}
