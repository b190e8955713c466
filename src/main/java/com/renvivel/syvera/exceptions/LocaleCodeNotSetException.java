/*
 * Unchecked exception with a fixed message, for a required locale code that is absent.
 */
package com.renvivel.syvera.exceptions;

/**
 * No locale code was set (SyveRa.setLocaleCode).
 */
public final class LocaleCodeNotSetException extends RuntimeException {
    public LocaleCodeNotSetException() {
        super("Locale code is not set.");
    }
}
