/*
 * POST request whose JSON body is turned into a string once, at construction, so later changes to
 * the object are not sent.
 */
package com.aldabex.mobile.fortersdk;

import org.json.JSONObject;

public final class PostRequest extends Request {
    public final String body;

    public PostRequest(final String url, final JSONObject juniper, final RequestListener listener) {
        super(RequestMethod.POST, url, listener);
        this.body = juniper.toString();
    }
}
