package app.network;

/**
 * Callback that receives a single untyped result value through deliver.
 */
public interface ResultCallback {
    void deliver(Object value);
}
