/*
 * Holds a timestamped JSON payload as an event named "app/display". Both toJson and getExtras
 * return it wrapped as an object with "type" and "data" keys.
 */
package com.aldabex.mobile.fortersdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class DisplayEvent implements ExtendedEventData {
    public final long timestamp;
    public final JSONObject payload;

    public DisplayEvent() {
        // Defaults the timestamp to the current wall-clock time in milliseconds and the payload to
        // an empty JSONObject.
        this(System.currentTimeMillis());
    }

    public DisplayEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    public DisplayEvent(long timestamp, JSONObject payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }

    @Override
    public JSONObject getAttributes() {
        try {
            // Parsing the payload's string form gives the caller a separate object, so edits to it
            // never reach the stored payload. Returns null, after reporting the error, if parsing
            // fails.
            return new JSONObject(this.payload.toString());
        } catch (JSONException e) {
            Logger.getInstance().reportError(String.format("Failed converting to JSON event %s", "app/display"), e.toString());
            return null;
        }
    }

    @Override
    public String getName() {
        return "app/display";
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public JSONObject getExtras() {
        return toJson();
    }

    @Override
    public JSONObject toJson() {
        JSONObject outerJson = new JSONObject();
        try {
            outerJson.put("type", "app/display");
            // If getAttributes returned null, JSONObject.put with a null value leaves no "data"
            // key, so the result holds only "type".
            outerJson.put("data", getAttributes());
        } catch (JSONException e) {
            Logger2.flushLog();
        }
        return outerJson;
    }
}
