package tracking

import androidx.navigation.NavDirections
import androidx.navigation.Navigator

/**
 * The navigation host handed out by ActivityTracker.getCurrentHost.
 */
interface EventSender {
    fun navigate(directions: NavDirections, extras: Navigator.Extras)
}
