/*
 * An exception whose getCause returns a public, mutable field that stays null until assigned.
 */
package com.talsarex.base.errors;

public final class ErrorMessage extends Exception {
    public Throwable cause;

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
