/*
 * Non-null, so a controller must exist whenever this is read.
 */
package navigation

import androidx.navigation.NavController

/**
 * An activity that hosts a navigation graph and hands out its nav controller.
 */
interface NavigationListener {
    val navController: NavController
}
