/*
 * Three fixed integer state codes, 0, 10 and 11, assigned once at class load.
 */
package app.resources2;

public abstract class RequestState {
    public static final int stateIdle;
    public static final int stateActive;
    public static final int stateDone;

    static {
        stateIdle = 0;
        stateActive = 10;
        stateDone = 11;
    }
}
