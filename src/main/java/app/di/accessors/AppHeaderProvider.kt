/*
 * Supplies a fixed app name and builds a client header string from a string resource.
 */
package app.di.accessors

import android.content.Context
import app.extensions.isTablet

object AppHeaderProvider {
    
    fun getAppName(): String {
        return "SampleMobileClient"
    }
    
    /**
     * Passes version, OS version, then "tablet" or "mobile" from isTablet as format arguments to
     * the header resource.
     */
    fun buildAppHeader(context: Context, versionName: String, osVersion: String): String {
        return context.getString(
            app.core.R.string.x_app_header,
            versionName,
            osVersion,
            if (context.isTablet()) "tablet" else "mobile"
        )
    }
}
