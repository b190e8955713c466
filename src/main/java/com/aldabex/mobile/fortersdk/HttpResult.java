/*
 * Holds an HTTP status code and response body, either supplied directly or read from a finished
 * exchange. Read failures become status -1 with an explanatory body instead of being thrown.
 */
package com.aldabex.mobile.fortersdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpResult {
    public String body;
    public int statusCode;

    public HttpResult(final int statusCode, final String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    /**
     * Uses the exchange's own input stream if it has one, otherwise asks HttpClient for the
     * connection's response stream. Only a stream opened here is closed in finally.
     */
    public HttpResult(final HttpClient.HttpExchange httpExchange) {
        BufferedReader responseReader = null;
        InputStream inputStream = null;
        try {
            try {
                final HttpURLConnection connection = httpExchange.connection;
                statusCode = connection.getResponseCode();
                final InputStream outputStream = httpExchange.inputStream;
                if (outputStream != null) {
                    responseReader = StreamUtils.newUtf8Reader(outputStream);
                } else {
                    inputStream = HttpClient.getResponseStream(connection);
                    responseReader = StreamUtils.newUtf8Reader(inputStream);
                }
                body = StreamUtils.readAll(responseReader);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ioException) {
                    }
                }
            }
        } catch (IOException ex) {
            // -1 marks a local read failure, which no real HTTP status uses.
            statusCode = -1;
            body = "Could not read response body for rejected message: " + ex.toString();
        }
    }
}
