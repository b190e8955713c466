/*
 * Reads device identifiers and assembles them into a JSON object, as directed by the "deviceUIDs"
 * rule. buildDeviceUids walks the rule's "identifiers" entries and picks a reader for each
 * recognised name. It stores each result under the entry's key, either hashed, plain or as a
 * default. The readers return null instead of throwing, so one failing source only yields its
 * default value.
 */
package com.aldabex.mobile.fortersdk;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeviceIdentifiers {

    /**
     * Returns null when the telephony service is unavailable or the call throws, for instance
     * without the needed permission.
     */
    public static String getImei(Context context) {
        try {
            final TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return telephonyManager.getImei();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static String getInstallationId(Context context) {
        final String installationId = ValueUtils.readInstallationId(context);
        // The text "FAILURE" from ValueUtils.readInstallationId is treated like no value, so
        // callers see null.
        return "FAILURE".equals(installationId) ? null : installationId;
    }

    public static JSONObject buildDeviceUids(Context context) {
        final JSONObject uids = new JSONObject();
        try {
            final KeyOverride[] rule = RulesHelper.getRuleValues("deviceUIDs");
            // No rule yields null, while a rule without identifiers yields an empty object, so the
            // two cases give different results.
            if (rule == null) {
                return null;
            }

            final JSONArray identifiers = ConfigUtils.getConfigArray(rule, "identifiers");
            if (ValueUtils.isEmptyJsonArray(identifiers)) {
                return uids;
            }

            for (int i = 0; i < identifiers.length(); i++) {
                final JSONObject identifier = identifiers.optJSONObject(i);
                if (identifier == null) {
                    continue;
                }
                final String name = identifier.optString("name");
                // Names outside these four are ignored, as are entries whose conditions fail
                // JsonRuleUtils.matchesDevice.
                if ("telephony".equals(name) || "widevine".equals(name) || "android".equals(name)
                        || "installation".equals(name)) {
                    if (JsonRuleUtils.matchesDevice(identifier)) {
                        final String value;
                        switch (name) {
                            case "telephony":
                                value = getImei(context);
                                break;
                            case "widevine":
                                value = DrmInfo.getDeviceUniqueId();
                                break;
                            case "android":
                                value = getAndroidId(context);
                                break;
                            case "installation":
                                value = getInstallationId(context);
                                break;
                            default:
                                value = null;
                                break;
                        }
                        try {
                            // The output key defaults to the name, so {"name":"android"} is stored
                            // under "android". An empty value stores the entry's "def", or "".
                            // Hashing is on unless "hash" is false: an empty "hashType" uses
                            // ValueUtils.hashValue, any other uses hashWithType, and a null hash
                            // is stored as "".
                            final String key = identifier.optString("key", name);
                            if (TextUtils.isEmpty(value)) {
                                uids.put(key, identifier.optString("def", ""));
                            } else if (identifier.optBoolean("hash", true)) {
                                final String hashType = identifier.optString("hashType");
                                final String hash = TextUtils.isEmpty(hashType)
                                        ? ValueUtils.hashValue(value)
                                        : ValueUtils.hashWithType(value, hashType);
                                uids.put(key, hash == null ? "" : hash);
                            } else {
                                uids.put(key, value);
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // A throwable caught by the outer handler ends the loop but keeps the entries already
        // added.
        return uids;
    }
}
