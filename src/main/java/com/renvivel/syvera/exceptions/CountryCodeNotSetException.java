/*
 * Unchecked exception with a fixed message, for a required country code that is absent.
 */
package com.renvivel.syvera.exceptions;

/**
 * No country code was set (SyveRa.setCountryCode).
 */
public final class CountryCodeNotSetException extends RuntimeException {
    public CountryCodeNotSetException() {
        super("Country code is not set.");
    }
}
