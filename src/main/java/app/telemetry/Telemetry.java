package app.telemetry;

/**
 * One of the SDK's dependencies.
 */
public interface Telemetry {
}
