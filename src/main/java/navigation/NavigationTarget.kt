/*
 * Implementations report the outcome through the given ErrorCallback.
 */
package navigation

import analysis.outcome.ErrorCallback

/** Takes a navigation with the callback told how it ended. */
interface NavigationTarget {
    fun onNavigation(onDefault: ErrorCallback)
}
