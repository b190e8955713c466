package app.telemetry;

/**
 * One of the SDK's dependencies (written from app.container.DependencyContainer, which only hands one out).
 */
public interface Telemetry {
}
