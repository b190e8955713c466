/*
 * Models an "app/active" event that holds a timestamp and a JSON object of attributes.
 * getAttributes returns a copy of that object made by re-parsing its string form. toJson and
 * getExtras build on that copy: toJson wraps it with the event name, and getExtras strips device
 * and environment fields from it.
 */
package com.aldabex.mobile.fortersdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppActiveEvent implements ExtendedEventData {
    public long timestamp;
    public final JSONObject data;

    /**
     * Stamps the event with the current wall-clock time in milliseconds and gives it an empty
     * attribute object.
     */
    public AppActiveEvent() {
        this(System.currentTimeMillis());
    }

    public AppActiveEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    public AppActiveEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    // Returns a copy of the event data, or null if it could not be copied.
    @Override
    public final JSONObject getAttributes() {
        try {
            // Round-tripping through the string form gives a separate object, so callers can edit
            // the result without changing this.data.
            return new JSONObject(this.data.toString());
        } catch (JSONException e) {
            Logger.getInstance().reportError(String.format("Failed converting to JSON event %s", this.getName()), e.toString());
            return null;
        }
    }

    @Override
    public final String getName() {
        return "app/active";
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject output = new JSONObject();

        try {
            output.put("type", this.getName());
            // If getAttributes returns null, org.json's put with a null value leaves no "data" key
            // in the output.
            output.put("data", this.getAttributes());
        } catch (JSONException e) {
            Logger2.flushLog();
        }
        return output;
    }

    @Override
    public final JSONObject getExtras() {
        // Removals act on the fresh copy, so the stored data keeps every key.
        JSONObject ret = this.getAttributes();
        ret.remove("networkType");
        ret.remove("deviceUptime");
        ret.remove("deviceSleepTime");
        ret.remove("deviceFirstBoot");
        ret.remove("userFormatLocalTime");
        ret.remove("normalizedLocalTime");
        ret.remove("displayResolution");
        ret.remove("availableStorageCapacity");
        ret.remove("availableExtStorageCapacity");
        ret.remove("availableSystemCapacity");
        ret.remove("isFirstRun");
        ret.remove("bat");
        return ret;
    }

}
