package app.component;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the SDK's component once it is set up (written from app.container, which extends it and reads
 * ComponentHolder.instance).
 */
public interface ComponentHolder {
    AtomicReference<Object> instance = new AtomicReference<>();
}
