/*
 * Pairs a fixed integer code with mutable label and detail text.
 */
package com.aldabex.mobile.fortersdk;

public final class RequestLabel {
    public final int code;
    public String label;
    public String detail;

    public RequestLabel(final int code) {
        this.code = code;
    }
}
