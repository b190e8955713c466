/*
 * Callback receiving a numeric request id and untyped result details.
 */
package com.aldabex.mobile.fortersdk;

public interface ResultCallback {
    void onResult(final int requestId, final Object resultDetails);
}
