/*
 * Builds ServiceKey objects from a class and a name; keyOf delegates to newKey, which constructs a
 * new key on every call.
 */
package app.factory;

public abstract class KeyFactory2 {
    public static final ServiceKey keyOf(Class type, String name) {
        return newKey(type, name);
    }

    public static final ServiceKey newKey(Class type, String name) {
        return new ServiceKey(type, name);
    }
}
