/*
 * send hands one batch to a private single-thread executor and blocks until post returns, so
 * batches go out one at a time and in order. post turns the events into a JSON array and builds a
 * form-encoded query, writes it as the request body, and treats any status below 400 as success.
 */
package com.renvivel.uma.countly;

import android.net.Uri;

import com.renvivel.common.utility.Log;
import com.renvivel.uma.internal.SessionInfoProvider;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends batches of events to the Countly server's "/i" endpoint, on its own thread.
 */
final class ConnectionQueue {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ConnectionQueueThreadFactory(this));
    private final String serverUrl;
    private final String appKey;
    private final String deviceId;
    private final SessionInfoProvider sessionInfo;

    ConnectionQueue(String serverUrl, String appKey, String deviceId, SessionInfoProvider sessionInfo) {
        this.serverUrl = serverUrl;
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.sessionInfo = sessionInfo;
    }

    /** Sends the events and waits for the answer; true when the server took them. */
    boolean send(List<EventRecord> events) {
        try {
            // Blocks the caller until the request ends; an interruption or any exception from post
            // is logged and returned as false, so the caller keeps the events.
            return executor.submit(() -> post(events)).get();
        } catch (Exception e) {
            Log.w("Countly", "send failed", e);
            return false;
        }
    }

    private boolean post(List<EventRecord> events) throws Exception {
        JSONArray array = new JSONArray();
        for (EventRecord event : events) {
            array.put(event.toJson());
        }
        // Session and vendor strings are appended verbatim after the encoded key and id, while the
        // events JSON goes through appendQueryParameter, which encodes it.
        String query = Uri.parse("?app_key=" + Uri.encode(appKey) + "&device_id=" + Uri.encode(deviceId) + "&timestamp=" + System.currentTimeMillis()
                + sessionInfo.nextParams(System.currentTimeMillis()) + sessionInfo.getVendorInfo()).buildUpon()
                .appendQueryParameter("events", array.toString()).build().getEncodedQuery();
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "/i").openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            // Called with the finished query before the body is written, since HttpURLConnection
            // rejects header changes once the output stream is open.
            sessionInfo.attachHeader(query, connection);
            connection.getOutputStream().write(query.getBytes("UTF-8"));
            int code = connection.getResponseCode();
            // The error stream can be null when there is no body, hence the null test in the loop.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                while (in != null && in.read() != -1) {
                    // drain
                }
            }
            Log.d("Countly", "[send] events=" + events.size() + " responseCode=" + code);
            // Any status below 400, such as 200 or 204, counts as accepted; 400 and above, or an
            // exception, means failure.
            return code < 400;
        } finally {
            connection.disconnect();
        }
    }
}
