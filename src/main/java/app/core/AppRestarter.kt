package app.core

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Intent
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class AppRestarter @Inject constructor(@ApplicationContext private val context: Context) {

    private var restartJob: Job? = null

    /**
     * Restarts the application process after the provided amount of delay
     * by terminating the current process and launching the main activity.
     *
     * @param delayInMillis - minimum time that need to elapse before the restart will happen
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun restartAfter(delayInMillis: Long = 0L) {
        // Cancels a pending restart so that only the most recent request fires, with its own
        // delay.
        restartJob?.isActive?.let { isActive -> if (isActive) restartJob?.cancel() }
        // Runs on the main dispatcher in GlobalScope, so the restart is not tied to any caller's
        // lifecycle.
        restartJob = GlobalScope.launch(Dispatchers.Main) {
            delay(delayInMillis)
            // If the package has no launch intent, nothing happens and the process keeps running.
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { mainIntent ->
                context.startActivity(Intent.makeRestartActivityTask(mainIntent.component))
                // Exits only after startActivity, so the new task is requested before this process
                // ends.
                exitProcess(0)
            }
        }
    }
}
