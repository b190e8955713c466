/*
 * The reference is static and shared by every user; it stays null until something sets it.
 */
package app.component;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the SDK's component once it is set up.
 */
public interface ComponentHolder {
    AtomicReference<Object> instance = new AtomicReference<>();
}
