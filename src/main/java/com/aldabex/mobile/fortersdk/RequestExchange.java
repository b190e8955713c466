/*
 * Wraps a connection whose request body is written to an output stream, and checks the response
 * status when it is closed. A status of 300 or more makes close read the response body and throw
 * HttpStatusException. Before that exception leaves close, the finally block disconnects the
 * connection and closes the output stream.
 */
package com.aldabex.mobile.fortersdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class RequestExchange extends HttpClient.HttpExchange {
    public RequestExchange(HttpURLConnection connection, OutputStream stream) {
        super(connection, null, stream);
    }

    @Override
    public void close() throws IOException {
        try {
            // Asking for the response code completes the request, so the whole body must be
            // written to outputStream before close is called.
            int responseCode = this.connection.getResponseCode();
            // Every code from 300 upward that reaches here counts as a rejection, redirects as
            // well as server errors.
            if (responseCode >= 300) {
                InputStream in = null;
                String responseText;
                try {
                    in = HttpClient.getResponseStream(this.connection);
                    responseText = StreamUtils.readAll(StreamUtils.newUtf8Reader(in));
                } catch (IOException e) {
                    // An unreadable body still produces the exception, with this text standing in
                    // for the body.
                    responseText = "Could not read response body for rejected message: " + e.toString();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }
                throw new HttpClient.HttpStatusException(responseCode, this.connection.getResponseMessage(), responseText);
            }
        } finally {
            // Runs on success and on failure. The disconnect comes before the output stream is
            // closed, and errors from closing the stream are ignored.
            super.close();
            if (this.outputStream != null) {
                try {
                    this.outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
