/*
 * Wraps a connection whose response is read from an input stream. close disconnects first and then
 * closes that stream, skipping a null stream and ignoring any error from closing it.
 */
package com.aldabex.mobile.fortersdk;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ResponseExchange extends HttpClient.HttpExchange {
    public ResponseExchange(HttpURLConnection connection, InputStream stream) {
        super(connection, stream, null);
    }

    @Override
    public void close() throws IOException {
        super.close();
        if (this.inputStream != null) {
            try {
                this.inputStream.close();
            } catch (IOException e) {
            }
        }
    }
}
