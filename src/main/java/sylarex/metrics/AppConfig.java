package sylarex.metrics;

/**
 * The SDK's app settings.
 */
public interface AppConfig {
}
