package sylarex.metrics;

/**
 * The SDK's form settings (written from app.deps.DependencyContainer, which only hands one out).
 */
public interface FormConfig {
}
