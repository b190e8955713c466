/*
 * Answers isEnabled with a constant false, whatever instance is asked.
 */
package app.chucker.config;

public final class DisabledFlag {

    public final boolean isEnabled() {
        return false;
    }
}
