package sylarex.metrics;

/**
 * The SDK's event settings (written from app.deps.DependencyContainer, which only hands one out).
 */
public interface EventConfig {
}
