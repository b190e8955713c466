/*
 * Contract for objects that can report whether they are attached and attach to a LifecycleOwner.
 */
package app.resources3;

import androidx.lifecycle.LifecycleOwner;

public interface Attachable {
    boolean isAttached();

    void attach(LifecycleOwner target);
}
