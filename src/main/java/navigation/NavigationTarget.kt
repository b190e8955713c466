package navigation

import analysis.outcome.ErrorCallback

/** Takes a navigation with the callback told how it ended (written from NavigationHandler, which implements it). */
interface NavigationTarget {
    fun onNavigation(onDefault: ErrorCallback)
}
