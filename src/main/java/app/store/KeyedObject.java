/*
 * Contract for objects that expose a string key.
 */
package app.store;

public interface KeyedObject {

    String getKey();
}
