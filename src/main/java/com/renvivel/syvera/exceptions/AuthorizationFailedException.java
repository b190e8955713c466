/*
 * Unchecked exception that carries the refused status code, both in its message and through
 * getStatusCode.
 */
package com.renvivel.syvera.exceptions;

/**
 * The SDK's server refused to authorize this app (status 600 or above).
 */
public final class AuthorizationFailedException extends RuntimeException {
    private final int statusCode;

    public AuthorizationFailedException(int statusCode) {
        super("Authorization failed. statusCode=" + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
