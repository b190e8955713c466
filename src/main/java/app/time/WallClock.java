/*
 * Instance clock that returns the current epoch milliseconds; subclasses may override now.
 */
package app.time;

public class WallClock {
    public long now() {
        return System.currentTimeMillis();
    }
}
