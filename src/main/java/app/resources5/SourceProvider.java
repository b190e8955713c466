package app.resources5;

/**
 * Implementers return the Startable that acts as their source.
 */
public interface SourceProvider {
    Startable getSource();
}
