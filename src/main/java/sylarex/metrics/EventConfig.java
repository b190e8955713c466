package sylarex.metrics;

/**
 * The SDK's event settings.
 */
public interface EventConfig {
}
