package requests;

/**
 * Holds the SDK's requests until they are sent (written from app.deps.DependencyContainer, which only hands one out).
 */
public interface RequestQueue {
}
