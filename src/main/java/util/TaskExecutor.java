package util;

/**
 * Runs the SDK's background tasks (written from app.deps.DependencyContainer, which only hands one out).
 */
public interface TaskExecutor {
}
