/*
 * Holds an "app/network_conf" event as a timestamp plus a JSON payload, and serialises it as an
 * object with "type" and "data" keys. Its fields are public and non-final, so the payload can be
 * replaced after construction.
 */
package com.aldabex.mobile.fortersdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkConfEvent implements ExtendedEventData {
    public long timestamp;
    public JSONObject data;

    public NetworkConfEvent() {
        // Stamps the event with the current wall-clock time in milliseconds.
        this(System.currentTimeMillis());
    }

    public NetworkConfEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    public NetworkConfEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public final JSONObject getAttributes() {
        JSONObject attributes = null;
        try {
            // Copies the payload by re-parsing its serialised text, so changes to the returned
            // object leave data untouched. On a parse failure the error is logged and null is
            // returned.
            attributes = new JSONObject(this.data.toString());
        } catch (JSONException e) {
            Logger.getInstance().reportError(String.format("Failed converting to JSON event %s", getName()), e.toString());
        }
        return attributes;
    }

    @Override
    public final String getName() {
        return "app/network_conf";
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", getName());
            // A null attributes value drops the "data" key rather than storing it.
            json.put("data", getAttributes());
        } catch (JSONException e) {
            Logger2.flushLog();
        }
        return json;
    }

    @Override
    public final JSONObject getExtras() {
        return getAttributes();
    }
}
