/*
 * Hands an iCalendar payload to another app. The payload is written to a private file, exposed
 * through a FileProvider content URI and opened with a view intent. Failures are logged, and if no
 * app can take the intent, a snackbar appears on the current activity.
 */
package calendar

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import app.extensions.showSnackbar
import app.lifecycle3.ActivityTracker
import app.prefs.AppLogger
import app.strings2.ResourceProvider
import app.resources10.StringIds
import java.io.File
import java.io.FileNotFoundException

class AddCalendarEntry(
    private val context: Context,
    private val resourcesDelegate: ResourceProvider,
) {

    fun addToCalendar(icsPayLoad: String) {
        // A fixed name means each call overwrites the previous file's contents.
        val fileName = "TempCalendarIcsFile.ics"
        try {
            context.openFileOutput(fileName, Context.MODE_PRIVATE).use { outputStreamWriter ->
                outputStreamWriter.write(icsPayLoad.toByteArray(Charsets.UTF_8))
            }
        } catch (e: FileNotFoundException) {
            AppLogger.logError(
                "AddCalendarEntryUseCase",
                "Could not open temp calendar file: $fileName",
            )
            // Stopping here keeps a URI from being built for a file that was never written.
            return
        }

        val calendarFile = File(context.filesDir, fileName)

        // The authority is the package name plus ".fileprovider". The provider must cover the
        // files directory, or getUriForFile throws.
        val calendarFileFileUri: Uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            calendarFile,
        )

        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            // Assigning replaces every flag, so the read grant is set before NEW_TASK is added.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(calendarFileFileUri, "application/ics")

            // Required because the context may not be an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLogger.logErrorWithThrowable(
                "AddCalendarEntryUseCase",
                "No activity found to handle calendar intent",
                e
            )
            showSnackbar(resourcesDelegate.getString(StringIds.error_no_calendar_app_found))
        }
    }

    fun showSnackbar(message: String) {
        // Null when no activity is tracked or it has no content view, which falls through to
        // logging.
        val rootView = ActivityTracker.getCurrentActivity()?.findViewById<View>(android.R.id.content)
        if (rootView != null) {
            rootView.showSnackbar(message)
        } else {
            AppLogger.logError(
                "AddCalendarEntryUseCase",
                "Unable to show Snackbar: No root view found",
            )
        }
    }

    companion object
}
