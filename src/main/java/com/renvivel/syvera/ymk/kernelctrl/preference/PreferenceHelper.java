/*
 * Static facade over one BasicPreferences store named "MAKEUPCAMSDK_ANDROID_SETTING" that every
 * caller in the process shares. Typed getters and setters pass straight through to that store. A
 * few helpers fix the key names for the SKU version numbers and the filter switch. The store is a
 * static field, so it is created on first use of the class.
 */
package com.renvivel.syvera.ymk.kernelctrl.preference;

import com.renvivel.common.utility.BasicPreferences;

import java.util.Collections;

public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    private static final BasicPreferences preferences = new BasicPreferences("MAKEUPCAMSDK_ANDROID_SETTING");

    public static BasicPreferences getPreferences() {
        return preferences;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    public static void putString(String key, String value) {
        preferences.putString(key, value);
    }

    public static void putLong(String key, long value) {
        preferences.putLong(key, value);
    }

    public static void putInt(String key, int value) {
        preferences.putInt(key, value);
    }

    public static void putFloat(String key, float value) {
        preferences.putFloat(key, value);
    }

    public static void increaseInt(String key, int defaultValue) {
        preferences.increaseInt(key, defaultValue);
    }

    /**
     * Returns whatever BasicPreferences.clear reports.
     */
    public static boolean clearPreference() {
        return preferences.clear();
    }

    public static boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * Uses the store's ordinary remove.
     */
    public static void remove(String key) {
        preferences.remove(key);
    }

    /**
     * Unlike remove, wraps the key in a one-element set and calls removeCompletely.
     */
    public static void removeRightNow(String key) {
        preferences.removeCompletely(Collections.singleton(key));
    }

    /**
     * SKU version is a float kept under "SkuVersion".
     */
    public static float getSkuVersion(float defaultVersion) {
        return getFloat("SkuVersion", defaultVersion);
    }

    public static void setSkuVersion(float currentTimestamp) {
        putFloat("SkuVersion", currentTimestamp);
    }

    /**
     * Uses a different key from SkuVersion, so the two versions never overwrite each other.
     */
    public static void setSkuGuidVersion(float currentTimestamp) {
        putFloat("SKU_GUID_VERSION", currentTimestamp);
    }

    public static float getSkuGuidVersion(float defaultVersion) {
        return getFloat("SKU_GUID_VERSION", defaultVersion);
    }

    /**
     * The filter counts as on until a value is stored.
     */
    public static boolean isFilterOn() {
        return getBoolean(PrefKeys.CAMERA_SETTING_FILTER, true);
    }
}
