/*
 * Opens HTTP connections through an HttpConfig factory and wraps each one in an HttpExchange that
 * owns the connection and at most one stream. openExchange applies the headers, lets an optional
 * callback adjust the connection, and then fetches the response stream into a ResponseExchange.
 * Closing an exchange disconnects its connection. HttpStatusException carries a rejected
 * response's status code, message and body.
 */
package com.aldabex.mobile.fortersdk;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

import network.ConnectionHooks;

public final class HttpClient {
    public final HttpConfig connectionFactory;

    public HttpClient(HttpConfig connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    /**
     * getInputStream throws IOException for error statuses and failed connections, so the error
     * stream is returned instead. That stream is null when there is no error body, for example
     * after a failed connection.
     */
    public static InputStream getResponseStream(HttpURLConnection connection) {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            return connection.getErrorStream();
        }
    }

    /**
     * The configurator runs after the headers are set and before the response is requested.
     * Fetching the response stream makes the connection, so any change must happen inside
     * configure.
     */
    public final HttpExchange openExchange(String url, Map headers, ConnectionCallback configurator) throws IOException {
        HttpURLConnection connection = this.connectionFactory.openConnection(url);
        HttpConfig.applyHeaders(connection, headers);
        if (configurator != null) {
            configurator.configure(connection);
        }
        // Connection failures are not thrown here; they show up as a null input stream in the
        // returned exchange.
        return new ResponseExchange(connection, getResponseStream(connection));
    }

    /**
     * Each subclass sets one of the two streams and passes null for the other; the connection is
     * required and checked in the constructor.
     */
    public static abstract class HttpExchange implements Closeable {
        public final HttpURLConnection connection;
        public final InputStream inputStream;
        public final OutputStream outputStream;

        public HttpExchange(HttpURLConnection connection, InputStream inputStream, OutputStream outputStream) {
            if (connection == null) {
                throw new IllegalArgumentException("connection == null");
            }
            this.connection = connection;
            this.inputStream = inputStream;
            this.outputStream = outputStream;
        }

        @Override
        public void close() throws IOException {
            // The ConnectionHooks call runs before the disconnect; subclasses call this and then
            // close their own stream.
            HttpURLConnection httpURLConnection = this.connection;
            ConnectionHooks.beforeDisconnect(httpURLConnection);
            httpURLConnection.disconnect();
        }
    }

    public static final class HttpStatusException extends IOException {
        public final String body;
        public final int statusCode;
        public final String statusMessage;

        public HttpStatusException(int statusCode, String statusMessage, String body) {
            // For example, a 404 gives the message "HTTP 404: Not Found. Response: " followed by
            // the body.
            super("HTTP " + statusCode + ": " + statusMessage + ". Response: " + body);
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
            this.body = body;
        }
    }
}
