/*
 * Looks the controller up again on every call, from whichever activity is current. It gives null
 * when that activity is not a FragmentActivity, when no fragment has the main host id, or when
 * that fragment is not a NavHostFragment.
 */
package navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.lifecycle3.ActivityTracker
import app.resources10.ViewIds

/**
 * The main screen's navigation controller, for code that navigates from outside an activity (plugins); null while
 * no screen with the main navigation host is in front.
 */
object NavigationHolder {
    fun getNavController(): NavController? =
        ((ActivityTracker.getCurrentActivity() as? FragmentActivity)
            ?.supportFragmentManager?.findFragmentById(ViewIds.nav_host_main) as? NavHostFragment)
            ?.navController
}
