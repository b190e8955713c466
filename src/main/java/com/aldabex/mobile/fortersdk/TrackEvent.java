/*
 * Builds the JSON of a track event: a type/data wrapper whose data holds the event type's string
 * form and an optional value, timed when the object is created.
 */
package com.aldabex.mobile.fortersdk;

import app.model.EventType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A business event ("app/track") of one EventType, with an optional value.
 */
public final class TrackEvent implements ExtendedEventData {
    public final long timestamp;
    public final EventType trackType;
    public final String value;

    public TrackEvent(EventType trackType) {
        this(trackType, null);
    }

    public TrackEvent(EventType trackType, String value) {
        // The timestamp is taken here, so it records when the event was created, not when it is
        // sent.
        this.timestamp = System.currentTimeMillis();
        this.trackType = trackType;
        this.value = value;
    }

    @Override
    public final JSONObject getAttributes() {
        JSONObject attributes = new JSONObject();
        try {
            // trackType must not be null, because toString on null throws a NullPointerException,
            // which the JSONException handler does not catch.
            attributes.put("trackType", trackType.toString());
            // A null value leaves the key out rather than writing a JSON null.
            if (value != null) {
                attributes.put("value", value);
            }
        } catch (JSONException e) {
            Logger.getInstance().reportError(String.format("Failed converting to JSON event %s", getName()), e.toString());
        }
        return attributes;
    }

    @Override
    public final String getName() {
        return "app/track";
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
            json.put("data", getAttributes());
        } catch (JSONException e) {
            Logger2.flushLog();
        }
        return json;
    }

    @Override
    public final JSONObject getExtras() {
        // Extras are a new object with the same content as the attributes, built again on each
        // call.
        return getAttributes();
    }
}
