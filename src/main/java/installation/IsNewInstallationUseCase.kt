/*
 * Any update moves lastUpdateTime past firstInstallTime, which makes the result false; a fresh
 * reinstall resets both times.
 */
package installation

import android.content.Context

/**
 * True while the installed app has never been updated: its first install time is its last update time.
 */
class IsNewInstallationUseCase(private val context: Context) {
    fun execute(): Boolean {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return info.firstInstallTime == info.lastUpdateTime
    }
}
