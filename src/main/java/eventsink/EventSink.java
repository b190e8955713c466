package eventsink;

/**
 * Where the SDK's events go (written from app.deps.DependencyContainer, which only hands one out).
 */
public interface EventSink {
}
