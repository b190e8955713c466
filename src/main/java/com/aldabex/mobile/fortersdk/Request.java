/*
 * Base for outgoing requests: a fixed method, URL and listener, plus a retry counter and a timeout
 * that the sender updates between attempts.
 */
package com.aldabex.mobile.fortersdk;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Request {
    public final String url;
    public final RequestListener listener;
    public final int method;
    public final AtomicInteger retryCount = new AtomicInteger(0);
    public float timeout = 0.0f;
    public Map headers = null;

    public Request(final int method, final String url, final RequestListener listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    /**
     * Method codes are plain ints, GET 1 and POST 2; values returns a clone so callers cannot
     * change the shared array.
     */
    public static abstract class RequestMethod {

        public final static int allMethods[] = {RequestMethod.GET, RequestMethod.POST};

        public static int[] values() {
            return allMethods.clone();
        }

        public static final int GET = 1;
        public static final int POST = 2;
    }
}
