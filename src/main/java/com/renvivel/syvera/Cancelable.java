/*
 * Contract for a task whose cancellation can be requested and then queried.
 */
package com.renvivel.syvera;

/**
 * A task that can be cancelled.
 */
public interface Cancelable {
    void cancel();

    boolean isCanceled();
}
