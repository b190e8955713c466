/*
 * Opens HTTP connections from URL strings and copies a header map onto a connection as request
 * properties.
 */
package com.aldabex.mobile.fortersdk;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Opens the SDK's HTTP connections.
 */
public final class HttpConfig {

    public HttpURLConnection openConnection(String url) throws IOException {
        // The cast holds for http and https URLs; a malformed string fails with
        // MalformedURLException, which is an IOException.
        return (HttpURLConnection) new URL(url).openConnection();
    }

    /**
     * Entries with a null key or value are skipped, and a repeated header name replaces the
     * earlier value. Headers must be set before the connection connects.
     */
    public static void applyHeaders(HttpURLConnection connection, Map headers) {
        if (headers == null) {
            return;
        }
        for (Object entry : headers.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            if (header.getKey() != null && header.getValue() != null) {
                connection.setRequestProperty(header.getKey().toString(), header.getValue().toString());
            }
        }
    }
}
