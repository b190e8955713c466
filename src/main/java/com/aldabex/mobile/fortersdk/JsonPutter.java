/*
 * Writes values into a JSONObject and logs instead of throwing when the put fails, for example on
 * a null key or a non-finite number.
 */
package com.aldabex.mobile.fortersdk;

import org.json.JSONObject;

/**
 * Puts a value into a JSON object without letting a failure escape.
 */
public abstract class JsonPutter {
    /**
     * The value comes from SafeCall.callOrDefault, with defaultValue as its fallback.
     */
    public static void putTyped(JSONObject json, String key, SafeCall.ValueSupplier supplier, Object defaultValue) {
        putValue(json, key, SafeCall.callOrDefault(supplier, defaultValue));
    }

    public static void putValue(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            Logger2.logError();
        }
    }
}
