/*
 * Callback invoked with a request and the HttpResult it produced.
 */
package com.aldabex.mobile.fortersdk;

public interface RequestListener {
    void onResponse(Request request, HttpResult result);
}
