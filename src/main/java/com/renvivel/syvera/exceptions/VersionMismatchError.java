/*
 * An Error rather than an exception, so handlers that catch Exception don't intercept it.
 */
package com.renvivel.syvera.exceptions;

/**
 * A module was built for another SDK version.
 */
public final class VersionMismatchError extends Error {
    public VersionMismatchError(String message) {
        super(message);
    }
}
