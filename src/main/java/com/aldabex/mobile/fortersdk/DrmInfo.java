/*
 * Reads properties and metrics of MediaDrm crypto schemes as configured by the "dri" rule, plus
 * the DRM engine list and a device id from the scheme in WIDEVINE_UUID. collectDrmInfo picks each
 * scheme's config object. buildDrmSystemInfo checks the SDK level and scheme support, then opens
 * MediaDrm sessions and passes them to collectDrmProperties. From there collectProperties routes
 * reads to readDrmProperty for a session and to readBundleValue for its metrics bundle. Each
 * session opened here is closed through closeDrm, and failures are either swallowed or recorded as
 * an "error" string.
 */
package com.aldabex.mobile.fortersdk;

import android.content.Context;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Base64;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DrmInfo {
    public static final UUID CLEAR_KEY_UUID = new UUID(-2129748144642739255L, 8654423357094679310L);
    public static final UUID WIDEVINE_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);
    public static final UUID PLAYREADY_UUID = new UUID(-7348484286925749626L, -6083546864340672619L);

    /**
     * Type "long" returns the bundle's long, or -1 when absent. "lArr" returns the array as a
     * JSONArray, which is empty when absent. Any other type, or a throw, gives null.
     */
    public static Object readBundleValue(PersistableBundle bundle, String name, String type) {
        try {
            if ("long".equals(type)) {
                return bundle.getLong(name, -1);
            }
            if ("lArr".equals(type)) {
                long[] value = bundle.getLongArray(name);
                return value != null ? new JSONArray(value) : new JSONArray();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Null signals that the property could not be read, and setSecurityLevel treats it as a
     * failure.
     */
    public static String getSecurityLevel(MediaDrm drm) {
        try {
            return drm.getPropertyString("securityLevel");
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * "str" values pass through ValueUtils.normalizeString, and "bArr" values become Base64
     * without line breaks ("" for a null array). Other types or failures give null, which
     * collectProperties skips.
     */
    public static String readDrmProperty(MediaDrm drm, String name, String type) {
        try {
            if ("str".equals(type)) {
                return ValueUtils.normalizeString(drm.getPropertyString(name));
            }
            if ("bArr".equals(type)) {
                byte[] value = drm.getPropertyByteArray(name);
                return value != null ? Base64.encodeToString(value, Base64.NO_WRAP) : "";
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Returns an empty array when the client can't be created or reports nothing, and blank engine
     * names are dropped. The client is closed in finally even on failure.
     */
    public static JSONArray getDrmEngines(Context context) {
        final JSONArray engines = new JSONArray();
        DrmManagerClient drmManagerClient = null;
        try {
            drmManagerClient = new DrmManagerClient(context);
            String[] availableEngines = drmManagerClient.getAvailableDrmEngines();
            if (!ValueUtils.isEmptyStringArray(availableEngines)) {
                for (String engine : availableEngines) {
                    if (!TextUtils.isEmpty(engine)) {
                        engines.put(engine);
                    }
                }
            }
        } catch (Throwable ignored) {
        } finally {
            if (drmManagerClient != null) {
                drmManagerClient.close();
            }
        }
        return engines;
    }

    public static JSONObject collectDrmInfo() {
        final JSONObject result = new JSONObject();
        try {
            final KeyOverride[] rule = RulesHelper.getRuleValues("dri");
            // With no "dri" rule the method returns null. Otherwise each scheme appears only when
            // its config object is present, under the same key as in the rule.
            if (rule == null) {
                return null;
            }

            final JSONObject widevineConfig = ConfigUtils.getConfigObject(rule, "wV");
            final JSONObject clearKeyConfig = ConfigUtils.getConfigObject(rule, "cK");
            final JSONObject playReadyConfig = ConfigUtils.getConfigObject(rule, "pR");

            // The third argument is the minimum SDK level at which that scheme is queried, and the
            // scheme in CLEAR_KEY_UUID requires a higher level than the other two.
            JSONObject widevine = widevineConfig != null
                    ? buildDrmSystemInfo(widevineConfig, WIDEVINE_UUID, 18)
                    : null;
            JSONObject clearKey = clearKeyConfig != null
                    ? buildDrmSystemInfo(clearKeyConfig, CLEAR_KEY_UUID, 21)
                    : null;
            JSONObject playReady = playReadyConfig != null
                    ? buildDrmSystemInfo(playReadyConfig, PLAYREADY_UUID, 18)
                    : null;

            try {
                if (widevine != null) {
                    result.put("wV", widevine);
                }
                if (clearKey != null) {
                    result.put("cK", clearKey);
                }
                if (playReady != null) {
                    result.put("pR", playReady);
                }
            } catch (JSONException ignored) {
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Returns an object keyed by property name, with an "error" string when the level or scheme
     * check fails or a session throws. When both "props" and "metrics" are empty nothing is read,
     * so the result is an empty object.
     */
    public static JSONObject buildDrmSystemInfo(JSONObject config, UUID uuid, int apiLevel) {
        final JSONObject result = new JSONObject();
        String error = null;
        try {
            if (Build.VERSION.SDK_INT >= apiLevel && MediaDrm.isCryptoSchemeSupported(uuid)) {
                final JSONArray props = config.optJSONArray("props");
                final JSONArray metrics = config.optJSONArray("metrics");
                if (!(ValueUtils.isEmptyJsonArray(props) && ValueUtils.isEmptyJsonArray(metrics))) {
                    MediaDrm drm = null;
                    // Widevine properties are read once per requested security level
                    if (WIDEVINE_UUID.equals(uuid)) {
                        final JSONArray securityLevels = config.optJSONArray("securityLevels");
                        // A non-empty result returns early, even if a later level threw. An empty
                        // result falls through to the single default-level read below only when no
                        // error occurred; otherwise only the error is recorded.
                        if (!ValueUtils.isEmptyJsonArray(securityLevels)) {
                            try {
                                for (int i = 0; i < securityLevels.length(); i++) {
                                    String securityLevel = securityLevels.optString(i);
                                    if (ValueUtils.isEmptyString(securityLevel)) {
                                        continue;
                                    }
                                    drm = new MediaDrm(uuid);
                                    // Levels the session can't switch to are skipped. Each level
                                    // uses a fresh session, which is closed before the next one
                                    // opens.
                                    if (setSecurityLevel(drm, securityLevel)) {
                                        collectDrmProperties(drm, props, metrics, result, securityLevel);
                                    }
                                    closeDrm(drm);
                                    // Cleared so the finally block doesn't close the same session
                                    // a second time.
                                    drm = null;
                                }
                            } catch (Throwable t) {
                                error = t.toString();
                            } finally {
                                closeDrm(drm);
                            }
                            if (!ValueUtils.isEmptyObject(result)) {
                                if (config.optBoolean("cleanProps")) {
                                    // With "cleanProps", a property whose levels all agree is
                                    // reduced to that one value.
                                    collapseUniformValues(result);
                                }
                                return result;
                            }
                        }
                    }
                    if (error == null) {
                        try {
                            drm = new MediaDrm(uuid);
                            // Reads at the session's default level, passing null as the level to
                            // the property writers.
                            collectDrmProperties(drm, props, metrics, result, null);
                        } catch (Throwable t) {
                            error = t.toString();
                        } finally {
                            closeDrm(drm);
                        }
                    }
                }
            } else {
                // Reached when SDK_INT is below apiLevel or the scheme is unsupported.
                error = "not supported";
            }
            if (error != null) {
                try {
                    result.put("error", error);
                } catch (JSONException ignored) {
                }
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Metrics are merged into any existing "metrics" object, so the per-level calls share one
     * object. A failing getMetrics keeps the properties already read.
     */
    public static void collectDrmProperties(MediaDrm drm, JSONArray props, JSONArray metrics,
                                            JSONObject result, String securityLevel) {
        if (!ValueUtils.isEmptyJsonArray(props)) {
            collectProperties(drm, props, result, securityLevel);
        }
        if (!ValueUtils.isEmptyJsonArray(metrics)) {
            try {
                PersistableBundle mediaMetrics = drm.getMetrics();
                if (mediaMetrics != null) {
                    JSONObject metricsObj = result.optJSONObject("metrics");
                    if (metricsObj == null) {
                        metricsObj = new JSONObject();
                    }
                    collectProperties(mediaMetrics, metrics, metricsObj, securityLevel);
                    result.put("metrics", metricsObj);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public static void collectProperties(Object source, JSONArray props, JSONObject result, String securityLevel) {
        for (int i = 0; i < props.length(); i++) {
            final JSONObject prop = props.optJSONObject(i);
            if (prop == null) {
                continue;
            }
            final String name = prop.optString("name");
            final String type = prop.optString("type");
            // The type must suit the source, as isSupportedType checks: "str"/"bArr" for a
            // MediaDrm, "long"/"lArr" for a PersistableBundle.
            if (TextUtils.isEmpty(name) || !isSupportedType(source, type)) {
                continue;
            }
            if (!JsonRuleUtils.matchesDevice(prop)) {
                continue;
            }
            final Object value = source instanceof MediaDrm
                    ? readDrmProperty((MediaDrm) source, name, type)
                    : source instanceof PersistableBundle
                    ? readBundleValue((PersistableBundle) source, name, type)
                    : null;
            if (value != null) {
                // JsonRuleUtils.putIfValid decides how the name, level and value are combined into
                // result.
                JsonRuleUtils.putIfValid(name, value, type, securityLevel, prop, result);
            }
        }
    }

    // Replaces a per-level map by its single value when all levels report the same value
    public static void collapseUniformValues(JSONObject values) {
        final Iterator<String> levelIterator = values.keys();
        while (levelIterator.hasNext()) {
            final String key = levelIterator.next();
            if ("metrics".equals(key)) {
                continue;
            }
            final JSONObject levelValue = values.optJSONObject(key);
            if (levelValue == null) {
                continue;
            }
            Object commonValue = null;
            final Iterator<String> keys = levelValue.keys();
            while (keys.hasNext()) {
                final Object value = levelValue.opt(keys.next());
                // Example: {"L1":"a","L3":"a"} collapses to "a", while {"L1":"a","L3":"b"} stays a
                // map, and so does an empty map.
                if (commonValue == null || commonValue.equals(value)) {
                    commonValue = value;
                    continue;
                }
                commonValue = null;
                break;
            }
            if (commonValue != null) {
                try {
                    values.put(key, commonValue);
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public static boolean setSecurityLevel(MediaDrm drm, String targetLevel) {
        String currentLevel = getSecurityLevel(drm);
        // A null current level means the property can't be read, so the switch is reported as
        // failed.
        if (currentLevel == null) {
            return false;
        }
        if (targetLevel.equals(currentLevel)) {
            return true;
        }
        try {
            drm.setPropertyString("securityLevel", targetLevel);
            // Success is judged by reading the level back, not by the set call returning normally.
            currentLevel = getSecurityLevel(drm);
            return targetLevel.equals(currentLevel);
        } catch (Throwable maybeIgnore) {
            return false;
        }
    }

    public static boolean isSupportedType(Object source, String type) {
        if (source instanceof MediaDrm) {
            return "str".equals(type) || "bArr".equals(type);
        } else if (source instanceof PersistableBundle) {
            return "long".equals(type) || "lArr".equals(type);
        }
        return false;
    }

    /**
     * Returns the Base64 "deviceUniqueId" byte property, "" if that property is null, or null when
     * the scheme is unsupported or the read fails.
     */
    public static String getDeviceUniqueId() {
        String uniqueId = null;
        if (MediaDrm.isCryptoSchemeSupported(WIDEVINE_UUID)) {
            MediaDrm drm = null;
            try {
                drm = new MediaDrm(WIDEVINE_UUID);
                uniqueId = readDrmProperty(drm, "deviceUniqueId", "bArr");
            } catch (Throwable ignored) {
            } finally {
                closeDrm(drm);
            }
        }
        return uniqueId;
    }

    public static void closeDrm(MediaDrm drm) {
        if (drm != null) {
            drm.close();
        }
    }
}
