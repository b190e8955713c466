/*
 * Defines a single no-argument, no-result action for implementers to supply.
 */
package app.resources8;

public interface Callback {
    void execute();

}
