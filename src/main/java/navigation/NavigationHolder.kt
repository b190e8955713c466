package navigation

import androidx.navigation.NavController
import app.lifecycle3.ActivityTracker

/**
 * The nav controller of the resumed activity, when that activity hosts a navigation graph
 * (written from its callers, which navigate through it).
 */
object NavigationHolder {
    fun getNavController(): NavController? =
        (ActivityTracker.getCurrentActivity() as? NavigationListener)?.navController
}
