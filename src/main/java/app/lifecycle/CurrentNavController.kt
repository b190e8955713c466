package app.lifecycle

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.lifecycle3.ActivityTracker

/**
 * The nav controller of the resumed activity's navigation host.
 */
object CurrentNavController {
    fun get(): NavController? =
        (ActivityTracker.getCurrentActivity() as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.firstNotNullOfOrNull { it as? NavHostFragment }?.navController
}
