/*
 * Adds store-level read, write and evict operations to ValueHolder, each taking the backing store.
 */
package app.store;

public interface ValueStore extends ValueHolder {

    Object read(Object store);

    void write(Object store, Object value);

    void evict(Object store);
}
