package app.device

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reports whether the installed package has never been updated since it was first installed.
 */
class InstallInfo(val context: Context) {
    
    fun isFreshInstall(): Boolean {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // The two timestamps are equal until the first update changes lastUpdateTime.
            packageInfo.firstInstallTime == packageInfo.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package counts as not a fresh install.
            false
        }
    }
}
