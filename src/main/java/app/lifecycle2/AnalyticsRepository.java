package app.lifecycle2;

/**
 * One of the SDK's dependencies.
 */
public interface AnalyticsRepository {
}
