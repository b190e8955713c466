/*
 * Holds the HTTP status codes used by the network layer as int constants; the private constructor
 * keeps the class from being instantiated.
 */
package com.renvivel.common.network;

public final class HttpStatusCode {
    public static final int OK = 200;
    public static final int PARTIAL_CONTENT = 206;
    public static final int NOT_MODIFIED = 304;
    public static final int BAD_REQUEST = 400;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int METHOD_NOT_ALLOWED = 405;
    public static final int RANGE_NOT_SATISFIABLE = 416;
    public static final int BAD_GATEWAY = 502;

    private HttpStatusCode() {
    }
}
