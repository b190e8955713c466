/*
 * Immutable event value that becomes one element of the request's events array; key, count, sum
 * and creation time are always present.
 */
package com.renvivel.uma.countly;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** One recorded analytics event. */
final class EventRecord {
    final String key;
    final Map<String, String> segmentation;
    final int count;
    final double sum;
    final long timestamp = System.currentTimeMillis();

    EventRecord(String key, Map<String, String> segmentation, int count, double sum) {
        this.key = key;
        this.segmentation = segmentation;
        this.count = count;
        this.sum = sum;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("key", key).put("count", count).put("sum", sum).put("timestamp", timestamp);
        // With no segmentation the field is left out entirely rather than sent as null.
        return segmentation == null ? json : json.put("segmentation", new JSONObject(segmentation));
    }
}
