/*
 * Starts activities from the application context, optionally copying a bundle into the intent
 * extras.
 */
package app.navigation

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext

import android.content.Context
import android.content.Intent
import android.os.Bundle

class ActivityNavigator @Inject constructor(@ApplicationContext private val context: Context) {

    fun startActivity(activityClass: Class<*>, bundle: Bundle? = null) {
        Intent(context, activityClass).apply {
            bundle?.let { putExtras(it) }
            // Android requires this flag when an activity is started from a context that is not an
            // activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also { context.startActivity(it) }
    }
}
