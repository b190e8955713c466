/*
 * Reads the shared DependencyContainer slot and throws IllegalStateException when no container has
 * been set yet.
 */
package app.deps;

public abstract class DependencyContainers {

	public static final DependencyContainer getDependencyContainer() {
		DependencyContainer dependencyContainer = DependencyContainer.HOLDER.getInstance();

		if (dependencyContainer == null) {
			throw new IllegalStateException("DependencyContainer has to be setup first!");
		}

		return dependencyContainer;
	}

}
