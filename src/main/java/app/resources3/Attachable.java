package app.resources3;

import androidx.lifecycle.v_2;

/**
 * Tracks whether a target has been attached. isAttached reports that state to callers.
 */
public interface Attachable {
    boolean isAttached();

    void attach(v_2 target);
}
