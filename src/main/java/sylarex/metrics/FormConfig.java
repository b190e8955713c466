package sylarex.metrics;

/**
 * The SDK's form settings.
 */
public interface FormConfig {
}
