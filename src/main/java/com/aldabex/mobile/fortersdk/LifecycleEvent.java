/*
 * Seven lifecycle stages, declared in order from creation to destruction.
 */
package com.aldabex.mobile.fortersdk;

public enum LifecycleEvent {
    ON_CREATED,
    ON_STARTED,
    ON_RESUMED,
    ON_PAUSED,
    ON_STOPPED,
    ON_SAVE_INSTANCE_STATE,
    ON_DESTROYED
}
