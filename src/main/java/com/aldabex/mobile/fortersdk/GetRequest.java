/*
 * Request fixed to the GET method code, passing URL and listener through.
 */
package com.aldabex.mobile.fortersdk;

public final class GetRequest extends Request {
    public GetRequest(final String url, final RequestListener listener) {
        super(Request.RequestMethod.GET, url, listener);
    }
}
