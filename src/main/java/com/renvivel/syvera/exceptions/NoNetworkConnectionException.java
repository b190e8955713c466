/*
 * Unchecked exception with a fixed message that wraps the underlying request failure as its cause.
 */
package com.renvivel.syvera.exceptions;

/**
 * A request failed while the device had no network connection.
 */
public final class NoNetworkConnectionException extends RuntimeException {
    public NoNetworkConnectionException(Throwable cause) {
        super("No network connection.", cause);
    }
}
