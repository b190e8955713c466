package app.lifecycle

import androidx.navigation.NavController
import app.lifecycle3.ActivityTracker

/**
 * The nav controller of the last resumed activity with a navigation host for the plugins (MainActivity's): the
 * plugins navigate through it, also while another screen, such as a permission request, is still in front.
 */
object CurrentNavController {
    fun get(): NavController? = ActivityTracker.getCurrentHost()
}
