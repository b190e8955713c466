package com.renvivel.uma;

import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The UMA analytics front: events are queued by record and sent by flush, in one Countly-style
 * request, to the server that init names.
 */
public final class UmaCore {
    private static final Object LOCK = new Object();
    private static final List<JSONObject> events = new ArrayList<>();
    private static volatile Context context;
    private static volatile ServerConfig serverConfig;
    /**
     * Queued events that trigger a send; 0 leaves sending to flush.
     */
    public static volatile int eventQueueSize;

    private UmaCore() {
    }

    public static final class Log2 {
        private Log2() {
        }

        public static void warn(String tag, String msg) {
            Logger.ANDROID_LOGGER.println(android.util.Log.WARN, tag, msg);
        }

        public static void warn(String tag, String msg, Throwable t) {
            Logger.ANDROID_LOGGER.println(android.util.Log.WARN, tag, msg + '\n' + android.util.Log.getStackTraceString(t));
        }

        public static void error(String tag, String msg, Throwable t) {
            Logger.ANDROID_LOGGER.println(android.util.Log.ERROR, tag, msg + '\n' + android.util.Log.getStackTraceString(t));
        }
    }

    public static final class ServerConfig {
        public final String appKey;
        public final String serverUrl;

        private ServerConfig(String appKey, String serverUrl) {
            this.appKey = appKey;
            this.serverUrl = serverUrl;
        }

        public static ServerConfig create(Context context, String appKey, String serverUrl) {
            return new ServerConfig(appKey, serverUrl);
        }
    }

    public static void init(Context context, String appKey, String serverUrl) {
        UmaCore.context = context.getApplicationContext();
        UmaCore.serverConfig = ServerConfig.create(context, appKey, serverUrl);
    }

    public static void record(String name, Map<String, String> params, int count) {
        try {
            JSONObject event = new JSONObject();
            event.put("key", name);
            event.put("count", count);
            event.put("timestamp", System.currentTimeMillis());
            if (params != null) {
                event.put("segmentation", new JSONObject(params));
            }
            final boolean full;
            synchronized (LOCK) {
                events.add(event);
                full = eventQueueSize > 0 && events.size() >= eventQueueSize;
            }
            if (full) {
                flush();
            }
        } catch (Throwable e) {
            Log2.error("UMA", "record", e);
        }
    }

    /**
     * Sends the queued events; they stay queued when there is no server or the send fails.
     */
    public static void flush() {
        final ServerConfig config = serverConfig;
        final List<JSONObject> batch;
        synchronized (LOCK) {
            if (config == null || events.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(events);
        }
        HttpURLConnection connection = null;
        try {
            String url = Uri.parse(config.serverUrl + "/i").buildUpon()
                    .appendQueryParameter("app_key", config.appKey)
                    .appendQueryParameter("device_id", UniqueIdProvider.getId(context))
                    .appendQueryParameter("events", new JSONArray(batch).toString())
                    .build().toString();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            if (code < 400) {
                try (InputStream in = connection.getInputStream()) {
                    while (in.read() != -1) {
                        // drain
                    }
                }
                synchronized (LOCK) {
                    events.removeAll(batch);
                }
            } else {
                Log2.warn("UMA", "flush failed. responseCode=" + code);
            }
        } catch (Throwable e) {
            Log2.warn("UMA", "flush failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
