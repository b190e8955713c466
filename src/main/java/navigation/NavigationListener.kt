package navigation

import androidx.navigation.NavController

/**
 * An activity that hosts a navigation graph and hands out its nav controller (written from its
 * implementer, MainActivity).
 */
interface NavigationListener {
    val navController: NavController
}
