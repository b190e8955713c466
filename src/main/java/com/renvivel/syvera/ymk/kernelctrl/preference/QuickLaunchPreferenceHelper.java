/*
 * Static facade over its own BasicPreferences store, "YCMKSDK_ANDROID_QUICK_LAUNCH_SETTING". It
 * holds the built-in content version string, the setting country and language-locale codes and the
 * shade finder detect mode. The codes come as a general pair plus separate pairs for looks and for
 * SKUs. String access is private, so strings go in and out only through the named setters and
 * getters, while booleans and longs accept any key. Unset strings read back as "", except the
 * shade finder mode, which reads back as null.
 */
package com.renvivel.syvera.ymk.kernelctrl.preference;

import com.renvivel.common.utility.BasicPreferences;

public final class QuickLaunchPreferenceHelper {

    private QuickLaunchPreferenceHelper() {
    }

    /**
     * A separate store from PreferenceHelper's, so clearing one leaves the other untouched.
     */
    private static final BasicPreferences preferences = new BasicPreferences("YCMKSDK_ANDROID_QUICK_LAUNCH_SETTING");

    /**
     * Stored key names equal the constant names, so changing a string leaves earlier data unread.
     */
    private static final String BUILT_IN_CONTENT_VERSION_STRING = "BUILT_IN_CONTENT_VERSION_STRING";
    private static final String SETTING_COUNTRY_CODE = "SETTING_COUNTRY_CODE";
    private static final String SETTING_COUNTRY_CODE_FOR_LOOK = "SETTING_COUNTRY_CODE_FOR_LOOK";
    private static final String SETTING_COUNTRY_CODE_FOR_SKU = "SETTING_COUNTRY_CODE_FOR_SKU";

    private static final String SETTING_LANGUAGE_LOCALE_CODE = "SETTING_LANGUAGE_LOCALE_CODE";
    private static final String SETTING_LANGUAGE_LOCALE_CODE_FOR_LOOK = "SETTING_LANGUAGE_LOCALE_CODE_FOR_LOOK";
    private static final String SETTING_LANGUAGE_LOCALE_CODE_FOR_SKU = "SETTING_LANGUAGE_LOCALE_CODE_FOR_SKU";
    // Shade Finder
    private static final String KEY_SHADE_FINDER_DETECT_MODE = "KEY_SHADE_FINDER_DETECT_MODE";

    public static void setBuiltInContentVersionString(String builtInVersionString) {
        // Removes the "KEY_BUILT_IN_CONTENT_VERSION" entry and writes the string in one editor
        // chain ended by apply, so after this call only the string key holds a version.
        preferences.edit().remove("KEY_BUILT_IN_CONTENT_VERSION").putString(BUILT_IN_CONTENT_VERSION_STRING, builtInVersionString).apply();
    }

    public static String getBuiltInContentVersionString() {
        // "" means no version string has been stored.
        return getString(BUILT_IN_CONTENT_VERSION_STRING, "");
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    private static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    private static void putString(String key, String value) {
        preferences.putString(key, value);
    }

    public static void putLong(String key, long value) {
        preferences.putLong(key, value);
    }

    /**
     * Unlike PreferenceHelper.clearPreference, this drops the result of clear.
     */
    public static void clearPreference() {
        preferences.clear();
    }

    public static void setSettingCountryCode(String settingCountryCode) {
        putString(SETTING_COUNTRY_CODE, settingCountryCode);
    }

    public static void setSettingLanguageLocaleCode(String settingLanguageLocaleCode) {
        putString(SETTING_LANGUAGE_LOCALE_CODE, settingLanguageLocaleCode);
    }

    public static String getSettingCountryCode() {
        // Returns "" when unset, so a code never stored cannot be told apart from one stored as
        // empty.
        return getString(SETTING_COUNTRY_CODE, "");
    }

    public static String getSettingLanguageLocaleCode() {
        return getString(SETTING_LANGUAGE_LOCALE_CODE, "");
    }

    /**
     * The look and SKU codes have their own keys and are independent of the general code; setting
     * one changes none of the others.
     */
    public static void setSettingCountryCodeForLook(String settingCountryCodeForLook) {
        putString(SETTING_COUNTRY_CODE_FOR_LOOK, settingCountryCodeForLook);
    }

    public static void setSettingCountryCodeForSku(String settingCountryCodeForSku) {
        putString(SETTING_COUNTRY_CODE_FOR_SKU, settingCountryCodeForSku);
    }

    public static void setSettingLanguageLocaleCodeForLook(String settingLanguageLocaleCodeForLook) {
        putString(SETTING_LANGUAGE_LOCALE_CODE_FOR_LOOK, settingLanguageLocaleCodeForLook);
    }

    public static void setSettingLanguageLocaleCodeForSku(String settingLanguageLocaleCodeForSku) {
        putString(SETTING_LANGUAGE_LOCALE_CODE_FOR_SKU, settingLanguageLocaleCodeForSku);
    }

    public static String getSettingCountryCodeForLook() {
        return getString(SETTING_COUNTRY_CODE_FOR_LOOK, "");
    }

    public static String getSettingCountryCodeForSku() {
        return getString(SETTING_COUNTRY_CODE_FOR_SKU, "");
    }

    public static String getSettingLanguageLocaleCodeForLook() {
        return getString(SETTING_LANGUAGE_LOCALE_CODE_FOR_LOOK, "");
    }

    public static String getSettingLanguageLocaleCodeForSku() {
        return getString(SETTING_LANGUAGE_LOCALE_CODE_FOR_SKU, "");
    }

    public static void setShadeFinderDetectMode(String mode) {
        putString(KEY_SHADE_FINDER_DETECT_MODE, mode);
    }

    public static String getShadeFinderDetectMode() {
        // Defaults to null rather than "", so callers can tell an unset mode from an empty one.
        return getString(KEY_SHADE_FINDER_DETECT_MODE, null);
    }
}
