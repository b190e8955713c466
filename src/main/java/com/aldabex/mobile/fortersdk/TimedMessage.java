/*
 * Immutable pair of a message string and a boxed Long time, which may be null.
 */
package com.aldabex.mobile.fortersdk;

public final class TimedMessage {
    public final Long mTime;
    public final String message;

    public TimedMessage(final Long time, final String message) {
        this.mTime = time;
        this.message = message;
    }
}
