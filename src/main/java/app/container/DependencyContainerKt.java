/*
 * Static helpers that read the registered DependencyContainer. One returns it or throws
 * IllegalStateException when none is set; the other checks readiness without throwing.
 */
package app.container;

import app.component.ComponentHolder;

public abstract class DependencyContainerKt {
    public static final DependencyContainer requireDependencyContainer() {
        DependencyContainer dependencyContainer = DependencyContainer.HOLDER.getInstance();
        if (dependencyContainer == null) {
            throw new IllegalStateException("DependencyContainer has to be setup first!");
        } else {
            return dependencyContainer;
        }
    }


    public static final boolean isDependencyContainerReady(){
        DependencyContainer dependencyContainer = DependencyContainer.HOLDER.getInstance();
        // Readiness needs both slots filled: the container in HOLDER and the value in
        // ComponentHolder.instance. A container set on its own still yields false.
        return dependencyContainer != null && ComponentHolder.instance.get() != null;
    }

}
