/*
 * Callback that takes two untyped arguments and returns nothing.
 */
package app.callbacks;

public interface Consumer2 {
    void accept(Object first, Object second);
}
