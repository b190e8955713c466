/*
 * An unchecked exception whose getCause returns the public cause field, set once in the
 * constructor.
 */
package com.talsarex.appstart.domain;

final class WebViewNotAvailableException extends IllegalStateException {
    public final Throwable cause;

    public WebViewNotAvailableException(Throwable cause) {
        // Throwable's cause constructor also sets the message to cause.toString(), or to null when
        // cause is null.
        super(cause);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
