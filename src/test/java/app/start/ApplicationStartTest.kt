/*
 * Checks the app's start under Robolectric. The application is the manifest's Application class,
 * and its start has configured AppCenter. An activity built afterwards, even a plain one, is
 * recorded by the ActivityTracker, so the tracker's callbacks must be registered before the first
 * activity.
 */
package app.start

import android.app.Activity
import app.lifecycle3.ActivityTracker
import com.microsoft.appcenter.AppCenter
import com.talsarex.main.DouglasApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The manifest's Application: Hilt injects it, and its onCreate starts AppCenter and registers the activity trackers. */
@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {
    @Test
    fun manifestApplicationSetsUpTheAppBeforeTheFirstActivity() {
        assertTrue(RuntimeEnvironment.getApplication() is DouglasApplication)
        assertTrue(AppCenter.isConfigured())
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(Activity::class.java, ActivityTracker.lastActivityClass())
    }
}
