/*
 * Stores SdkFlag settings as strings in a map and converts them when read, so ints and booleans
 * round-trip through their text form.
 */
package com.aldabex.mobile.fortersdk;

import java.util.HashMap;

public final class ConfigMap {

    public HashMap<SdkFlag, String> values;

    public ConfigMap() {
        values = new HashMap<>();
    }

    /**
     * Copies the entries into a new map, so later puts on either map stay independent.
     */
    public ConfigMap(ConfigMap cm) {
        values = new HashMap<>();
        values.putAll(cm.values);
    }

    public static String boolToString(boolean v) {
        return v ? "true" : "false";
    }

    public static boolean isBooleanString(String str) {
        return (str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false"));
    }

    public final String getString(SdkFlag key) {
        return values.get(key);
    }

    /**
     * A missing key yields -1, which callers cannot tell apart from a stored -1; non-numeric text
     * throws NumberFormatException.
     */
    public final int getInt(SdkFlag key) {
        String rawValue= values.get(key);
        return rawValue != null ? Integer.valueOf(rawValue) : -1;
    }

    /**
     * True only for text equal to "true" ignoring case; a missing key or any other text gives
     * false.
     */
    public final boolean getBoolean(SdkFlag key) {
        String rawValue= values.get(key);
        return rawValue != null && isBooleanString(rawValue) && Boolean.parseBoolean(rawValue);
    }

    public final void putString(SdkFlag key, String value) {
        values.put(key, value);
    }

    public final void putInt(SdkFlag key, int value) {
        values.put(key, String.valueOf(value));
    }

    public final void putBoolean(SdkFlag key, boolean value) {
        values.put(key, boolToString(value));
    }
}
