/*
 * Looks up and parses server-delivered configuration: key/value override entries held as
 * KeyOverride arrays, typed JSON values inside them, and a feature array whose
 * "globalConfiguration" feature overrides SdkConfig options. parseConfigEntries turns a JSON
 * object into entries, findConfigEntry and getTypedConfig read them back, and findFeature feeds
 * applyOverrides. Several lookups catch their own exceptions and return null or the unchanged
 * input instead of throwing.
 */
package com.aldabex.mobile.fortersdk;

import app.model.SdkConfig;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigUtils {

    /**
     * Scans in order and returns the first entry whose keyName equals key, so with duplicate keys
     * the earliest wins. A null or empty array gives null, and so does any exception, such as one
     * from a null element.
     */
    public static KeyOverride findConfigEntry(final KeyOverride[] configs, final String key) {
        try {
            if (ValueUtils.isEmpty(configs)) {
                return null;
            }
            for (final KeyOverride config : configs) {
                if (config.keyName.equals(key)) {
                    return config;
                }
            }
        } catch (Throwable throwable) {
            Logger2.logError();
        }
        return null;
    }

    /**
     * Supports only JSONObject and JSONArray. Any other type, a missing key, or text that fails to
     * parse gives null; a parse failure is also reported.
     */
    public static Object getTypedConfig(final KeyOverride[] configs, final String key, final Class type) {
        final KeyOverride c = ConfigUtils.findConfigEntry(configs, key);
        if (c != null) {
            if (JSONObject.class == type) {
                try {
                    final JSONObject jsonObject = new JSONObject(c.keyValue);
                    return type.cast(jsonObject);
                } catch (final JSONException jsonException) {
                    Logger.getInstance().reportError(String.format("Failed parsing %s config JSON", key), jsonException.toString());
                }
            } else if (JSONArray.class == type) {
                try {
                    final JSONArray jsonArray = new JSONArray(c.keyValue);
                    return type.cast(jsonArray);
                } catch (final JSONException jsonException) {
                    Logger.getInstance().reportError(String.format("Failed parsing %s config JSON", key), jsonException.toString());
                }
            }
        }
        return null;
    }

    /**
     * Returns null unless the named feature exists and its priority parses as an integer of 500 or
     * more: "500" passes, while "200" or "high" do not. When it passes, the key's value from that
     * feature's overrides is returned.
     */
    public static String getConfigValue(ConfigHolder validatedConfig, String featureStartupConfig, String key) {
        FeatureConfig config = validatedConfig.findConfigItem(featureStartupConfig);
        if (config == null || !isServerErrorText(config.priority)) {
            return null;
        }
        KeyOverride co = findConfigEntry(config.keysOverride, key);
        return co == null ? null : co.keyValue;
    }

    /**
     * Works on a copy, so the input config is never changed. If any step throws, including
     * SdkFlag.valueOf on a key that names no flag, the original config is returned and any
     * overrides already applied to the copy are dropped.
     */
    public static SdkConfig applyOverrides(final SdkConfig c, final JSONArray configs) {
        try {
            final JSONObject sdkConfigurationFeature = findFeature(configs, "globalConfiguration");
            if (sdkConfigurationFeature == null) {
                return c;
            }
            JSONObject keyValuePairs = sdkConfigurationFeature.getJSONObject("keysOverride");
            if (keyValuePairs == null || !keyValuePairs.keys().hasNext()) {
                return c;
            }
            SdkConfig newConfig = new SdkConfig(c);
            final Iterator<String> iterator = keyValuePairs.keys();
            while (iterator.hasNext()) {
                final String rawKey = iterator.next();
                final String rawValue = keyValuePairs.getString(rawKey);
                if (rawKey != null && rawValue != null) {
                    String.format("Overriding configuration value: %s with %s", rawKey, rawValue);
                    Logger2.logInfo();
                    newConfig.setOption(SdkFlag.valueOf(rawKey), rawValue);
                }
            }
            return newConfig;
        } catch (Throwable t) {
            Logger2.logError();
            Logger.getInstance().reportError("RTConfigurationUtils::processSDKConfigurationArray got exception", t.getMessage());
        }
        return c;
    }

    /**
     * Returns the first element whose "featureName" matches. A null array, or an element without
     * that field, ends the scan and gives null.
     */
    public static JSONObject findFeature(final JSONArray configs, final String featureName) {
        try {
            for (int i = 0; i < configs.length(); i++) {
                JSONObject featureObject = configs.getJSONObject(i);
                if (featureObject.getString("featureName").equals(featureName)) {
                    return featureObject;
                }
            }
        } catch (Throwable t) {
            Logger2.logError();
        }
        return null;
    }

    /**
     * Codes of 500 and above count as server errors; for example, 503 is true and 499 is false.
     */
    public static boolean isServerError(int responseCode) {
        return responseCode >= 500;
    }

    /**
     * Text that is not an integer, including null, gives false.
     */
    public static boolean isServerErrorText(String code) {
        try {
            int iCode = Integer.parseInt(code);
            return isServerError(iCode);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static JSONObject getConfigObject(final KeyOverride[] configurations, final String key) {
        return (JSONObject) getTypedConfig(configurations, key, JSONObject.class);
    }

    /** Parses a JSONObject of keys and values from the server into config entries */
    public static KeyOverride[] parseConfigEntries(JSONObject value) {
        // This zero-length array is the result for null or empty input and also the type template
        // for toArray. An exception part way through discards the collected entries and returns it
        // empty.
        KeyOverride[] configurationArray = new KeyOverride[]{};
        if (value == null) {
            return configurationArray;
        }
        try {
            if (value.keys().hasNext()) {
                ArrayList<KeyOverride> configurationList = new ArrayList<>();
                final Iterator<String> iterator = value.keys();
                while (iterator.hasNext()) {
                    final String key = iterator.next();
                    final String v = value.getString(key);
                    if (key != null && v != null) {
                        configurationList.add(new KeyOverride(key, v));
                    }
                }
                return configurationList.toArray(configurationArray);
            }
        } catch (Exception e) {
            Logger2.logError();
        }
        return configurationArray;
    }

    /**
     * Not the negation of isServerErrorText: for non-numeric text such as "abc", both return
     * false.
     */
    public static boolean isNotServerError(String code) {
        try {
            int iCode = Integer.parseInt(code);
            return !isServerError(iCode);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static JSONArray getConfigArray(final KeyOverride[] configurations, final String key) {
        return (JSONArray) getTypedConfig(configurations, key, JSONArray.class);
    }
}
