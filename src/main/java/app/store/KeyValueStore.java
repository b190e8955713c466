/*
 * Contract for a string-keyed store that can write ints and strings, read strings, and delete
 * entries.
 */
package app.store;

public interface KeyValueStore {
    void putInt(String key, int value);

    void putString(String key, String value);

    void remove(String key);

    String getString(String key);
}
