/*
 * Reads the app's version name and code from the package manager. It returns the same build
 * variant on every call and describes the running OS version.
 */
package app.device

import build.BuildVariant

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object AppBuildInfo {

    fun getVersionName(context: Context): String =
        try {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)

            // A null versionName or a missing package both give "N/A".
            packageInfo.versionName ?: "N/A"
        } catch (e: PackageManager.NameNotFoundException) {
            "N/A"
        }

    fun getVersionCode(context: Context): Int =
        try {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)

            packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package gives 0.
            0
        }

    fun getBuildVariant(): BuildVariant = BuildVariant.DOUGLAS_ES_RELEASE

    fun getOsVersion(): String {
        val release = Build.VERSION.RELEASE.takeUnless { it.isBlank() }

        // A blank release string such as "  " on API 34 gives "Unknown (SDK 34)".
        return release ?: "Unknown (SDK ${Build.VERSION.SDK_INT})"
    }
}
