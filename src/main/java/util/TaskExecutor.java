package util;

/**
 * Runs the SDK's background tasks.
 */
public interface TaskExecutor {
}
