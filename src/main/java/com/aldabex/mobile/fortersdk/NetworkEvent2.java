/*
 * Wraps a caller-supplied JSON payload and a timestamp as an "app/network2" event. The attributes,
 * the extras and the data member of toJson are all fresh copies of that payload.
 */
package com.aldabex.mobile.fortersdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkEvent2 implements ExtendedEventData {
    public final long timestamp;
    public final JSONObject data;

    public NetworkEvent2(long timestamp) {
        this(timestamp, new JSONObject());
    }

    /**
     * The JSON object is kept by reference, so later changes the caller makes to it show up in
     * every copy taken afterwards.
     */
    public NetworkEvent2(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public final JSONObject getAttributes() {
        JSONObject attributes = null;
        try {
            // The data is copied through a toString and re-parse, so callers get a fresh object.
            // Null is returned if parsing fails.
            attributes = new JSONObject(this.data.toString());
        } catch (JSONException e) {
            Logger.getInstance().reportError(String.format("Failed converting to JSON event %s", getName()), e.toString());
        }
        return attributes;
    }

    @Override
    public final String getName() {
        return "app/network2";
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
            // When getAttributes returns null, org.json's put drops the data key instead of
            // storing null.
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
