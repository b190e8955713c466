/*
 * Plain helper functions that take Android services, package data and resources from a given
 * Context, and locale data from the app's preferences and locale types.
 */
package app.service.provider

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.prefs.AppPreferences
import buildvariant.BuildVariant
import buildvariant.isValid
import com.talsarex.base.locale.AppLocale
import common.Placeholder

public object AppContextHelper {
    /**
     * Returns the locale already stored on the preferences as it is, with no conversion or
     * fallback.
     */
    public fun resolveLocale(prefs: AppPreferences): AppLocale {
        val code = prefs.locale
        return code
    }

    public fun getAssetManager(context: Context): AssetManager {
        val manager = context.assets
        return manager
    }

    public fun getConnectivityManager(context: Context): ConnectivityManager {
        // The service name is passed as a literal string; a null result would make the non-null
        // cast throw.
        val manager = context.getSystemService("connectivity") as ConnectivityManager
        return manager
    }

    public fun getContext(context: Context): Context {
        return context
    }

    /**
     * Forwards the build variant to the isValid function.
     */
    public fun checkBuildVariant(buildVariant: BuildVariant): Boolean {
        val result = isValid(buildVariant = buildVariant)
        return result
    }

    /**
     * Always returns null, whatever the state of the app.
     */
    public fun getNoOp(): Placeholder? {
        return null
    }

    /**
     * Takes the code from the locale's language only, so any region part is dropped.
     */
    public fun getLocaleCode(locale: AppLocale): String {
        val code = locale.language.code
        return code
    }

    public fun getPackageManager2(context: Context): PackageManager {
        val packageManager = context.packageManager
        return packageManager
    }

    public fun getPackageName2(context: Context): String {
        val packageName2 = context.packageName
        return packageName2
    }

    public fun getResources2(context: Context): Resources {
        val resources2 = context.resources
        return resources2
    }

    public fun getWifiManager(context: Context): WifiManager {
        // As with the connectivity lookup, a null service makes this non-null cast throw.
        val manager = context.getSystemService("wifi") as WifiManager
        return manager
    }
}
