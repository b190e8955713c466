/*
 * Unchecked exception for a module that failed to load, built either from a message or by wrapping
 * the underlying cause.
 */
package com.renvivel.syvera.exceptions;

/**
 * A feature module of the SDK could not be loaded.
 */
public final class ModuleLoadFailedException extends RuntimeException {
    public ModuleLoadFailedException(String message) {
        super(message);
    }

    public ModuleLoadFailedException(Throwable cause) {
        super(cause);
    }
}
