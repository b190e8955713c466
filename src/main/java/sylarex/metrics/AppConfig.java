package sylarex.metrics;

/**
 * The SDK's app settings (written from app.deps.DependencyContainer, which only hands one out).
 */
public interface AppConfig {
}
