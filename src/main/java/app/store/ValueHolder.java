/*
 * Contract for holding one value that can be read, replaced or removed.
 */
package app.store;

public interface ValueHolder {

    Object get();

    void set(Object value);

    void remove();
}
