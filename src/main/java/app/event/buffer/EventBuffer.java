package app.event.buffer;

import java.util.Map;

import analysis.outcome.ErrorCallback;

/**
 * Takes events by name with their values.
 */
public interface EventBuffer {
    String logEvent(String name, Map value, ErrorCallback errorCallback);

    void recordEvent(String name, Map value, ErrorCallback errorCallback);

    String logEventWithContext(String name, Map value, ErrorCallback errorCallback);

    void recordEventWithContext(String name, Map value, ErrorCallback errorCallback);
}
