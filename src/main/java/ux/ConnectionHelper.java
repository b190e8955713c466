/*
 * Static hooks for request connections; the class cannot be instantiated. Both bodies are empty,
 * so calling configure or release leaves the connection untouched.
 */
package ux;

import java.net.HttpURLConnection;

/**
 * Hook points around each request connection of RequestTask; nothing instruments them.
 */
public final class ConnectionHelper {
    private ConnectionHelper() {
    }

    public static void configure(HttpURLConnection connection) {
    }

    public static void release(HttpURLConnection connection) {
    }
}
