package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Provides a method to send all kinds of Intents to the OS, such as making a phone call or sharing information.
 *
 */
class IntentLauncher(private val context: Context) {

    /**
     * Launches a new [Intent] with the provided [flags] and [targetUri]
     * Always use [action] from the [Intent] class.
     * Use default 'flags' parameter if no additional flags needed.
     *
     * For flags info visit:
     * https://developer.android.com/reference/android/content/Intent
     *
     */
    fun launch(action: String, flags: Int = 0, targetUri: String): Result<Unit> = runCatching {
        // FLAG_ACTIVITY_NEW_TASK is always added, because the context may not be an Activity; any
        // exception, such as no matching activity, is returned as a failed Result.
        context.startActivity(Intent(action, Uri.parse(targetUri)).apply { setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or flags) })
    }
}
