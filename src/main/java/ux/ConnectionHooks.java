/*
 * Static hooks for download connections; the class cannot be instantiated. onOpen takes any
 * URLConnection and onClose takes an HttpURLConnection, and both return without touching it.
 */
package ux;

import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * Hook points around each download connection; nothing instruments them.
 */
public final class ConnectionHooks {
    private ConnectionHooks() {
    }

    public static void onOpen(URLConnection connection) {
    }

    public static void onClose(HttpURLConnection connection) {
    }
}
