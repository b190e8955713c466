/*
 * Unchecked exception with a message and an optional cause; its type, not its content, is what
 * marks the chain as skipped rather than failed.
 */
package com.renvivel.syvera.internal;

/**
 * Ends a chain whose work was cancelled, so listeners skip it instead of reporting a failure.
 */
public final class SkipCallbackException extends RuntimeException {
    public SkipCallbackException(String message) {
        super(message);
    }

    public SkipCallbackException(String message, Throwable cause) {
        super(message, cause);
    }
}
