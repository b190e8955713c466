/*
 * Holds a timestamped JSON payload as an event named "app/sensors", which toJson wraps as "type"
 * and "data". Unlike toJson, getExtras returns the attributes unwrapped and without their
 * "sensors" entry.
 */
package com.aldabex.mobile.fortersdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorsEvent implements ExtendedEventData {
    public final long timestamp;
    public final JSONObject payload;

    public SensorsEvent() {
        // Defaults the timestamp to the current wall-clock time in milliseconds and the payload to
        // an empty JSONObject.
        this(System.currentTimeMillis());
    }

    public SensorsEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    public SensorsEvent(long timestamp, JSONObject payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }

    @Override
    public JSONObject getAttributes() {
        try {
            // Parsing the payload's string form yields a separate copy, so callers cannot change
            // the stored payload through it.
            return new JSONObject(this.payload.toString());
        } catch (JSONException e) {
            Logger.getInstance().reportError(String.format("Failed converting to JSON event %s", "app/sensors"), e.toString());
            return null;
        }
    }

    @Override
    public String getName() {
        return "app/sensors";
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public JSONObject toJson() {
        JSONObject outerJson = new JSONObject();
        try {
            outerJson.put("type", "app/sensors");
            // If getAttributes returned null, put with a null value leaves no "data" key in the
            // result.
            outerJson.put("data", getAttributes());
        } catch (JSONException e) {
            Logger2.flushLog();
        }
        return outerJson;
    }

    @Override
    public JSONObject getExtras() {
        // getAttributes returns a fresh copy, so removing "sensors" here leaves the stored
        // payload, and the "data" that toJson builds, intact. Removing an absent key does nothing.
        JSONObject attributes = getAttributes();
        attributes.remove("sensors");
        return attributes;
    }
}
