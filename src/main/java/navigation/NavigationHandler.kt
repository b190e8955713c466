package navigation

import analysis.outcome.ErrorCallback
import app.container.DependencyContainerKt.requireDependencyContainer

/**
 * Navigation handler.
 * This class is used to handle the default and primary navigation in the application.
 *
 * @constructor Creates a new navigation handler.
 * @property isPrimary Indicates whether the navigation is primary or not.
 */
class NavigationHandler(val isPrimary: Boolean = false) : NavigationTarget {

	/**
	 * Exactly one handler from the dependency container receives onDefault, picked by isPrimary;
	 * the container must be available, since requireDependencyContainer is called on every
	 * navigation.
	 */
	override fun onNavigation(onDefault: ErrorCallback) {
		if (isPrimary) {
			requireDependencyContainer().getOnPrimaryNavigation().send(onDefault)
		} else {
			requireDependencyContainer().getOnDefaultNavigation().send(onDefault)
		}
	}
}
