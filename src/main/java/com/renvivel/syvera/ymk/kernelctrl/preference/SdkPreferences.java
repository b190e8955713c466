/*
 * Keeps the SDK's license state and its per-feature switches in one named preference store,
 * reached through a single shared instance. saveInitResponse takes a server init response and
 * calls saveLicense, which writes the API key, expiration, period and advanced settings as Base64
 * strings. It then calls saveFeatureSettings, which turns the sdkSetting JSON into boolean feature
 * flags. isLicenseExpired and isLicenseUnusable read the encoded entries back; when no server
 * expiration is stored they fall back to a 30-day window from the recorded install time. The
 * feature getters default to true, so every feature reads as enabled until an init response has
 * been saved, while domains, cache size, preview mode and sticker quality are plain values set and
 * read directly.
 */
package com.renvivel.syvera.ymk.kernelctrl.preference;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.renvivel.common.java7.Charsets;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.syvera.Configuration;
import com.renvivel.syvera.ymk.SdkConfigLoader;
import com.renvivel.syvera.ymk.clflurry.ActivationEvent;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.common.primitives.Longs;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkPreferences extends BasicPreferences {
    private static final String TAG = "SdkPreferences";

    // Keys
    private static final String LICENSE = "d7024243-4cae-412c-a298-5b269dab7ac8";
    /**
     * Holds Base64 of a decimal millisecond count. saveLicense and recordInstallTimeIfAbsent write
     * it, and getInstallTimeMillis reads it.
     */
    private static final String INSTALL_TIME = "d28106e8-f6f5-43a5-a6c8-d4b72314bcf4";
    /**
     * Set once by recordInstallTimeIfAbsent and never removed here, not even by clearLicense.
     */
    private static final String INSTALL_TIME_SAVED = "dbf9b445-99d9-4c62-8855-03e280ec237b";
    // Only ever removed, together with the license data.
    private static final String OBSOLETE_LICENSE_ENTRY = "d7e43b06-4c0f-4f84-8bde-1ed7b008b400";
    /**
     * Holds Base64 of the expiration in epoch milliseconds, or of -1 when the response gave no
     * readable date.
     */
    private static final String EXPIRATION_TIME = "5bdcc368-b717-409c-8dd9-9fb82a334c67";
    /**
     * This entry and ADV_SETTING hold Base64 of Gson JSON, read back by getPeriod and
     * getAdvSetting.
     */
    private static final String PERIOD = "2b1dd7b5-41ce-401a-a3d9-d594271817cf";
    private static final String ADV_SETTING = "8831e33f-707f-414a-b7f8-e1024c0b332b";
    /**
     * Every feature key from here through AI_FACE_CONDITIONS is written together in the single
     * commit at the end of saveFeatureSettings.
     */
    private static final String FACERETOUCH_FEATURE = "6f59ea6b-0af4-4c36-948c-965dc8a7c80e";
    private static final String FACEENLARGE_FEATURE = "8a277eed-7bf6-49bb-943a-77c55b7f92b2";
    private static final String MAKEUP_FEATURE_MODE_LIVE = "8c533e4d-8dee-472b-88ae-23958087a236";
    private static final String MAKEUP_FEATURE_MODE_PHOTO = "a04adc79-a0ab-4726-bee8-4dc857a8672e";
    private static final String HAIRCOLOR_FEATURE_MODE_LIVE = "5392ce5e-fb36-4c65-864a-45e27399802f";
    private static final String HAIRCOLOR_FEATURE_MODE_PHOTO = "089d2498-8bf1-411d-bc73-66cd9262897d";
    private static final String FUNSTICKER_FEATURE_MODE_LIVE = "770cb509-08c2-4004-ad1c-fe00050c5155";
    private static final String RESHAPE_FEATURE_MODE_LIVE = "a5d92b49-599e-4647-94bb-0cb5c4b39b54";
    private static final String RESHAPE_FEATURE_MODE_PHOTO = "8db48cd5-5537-44a2-9280-347994063ac1";
    private static final String EYEWEAR_FEATURE_MODE_LIVE = "db6c20d6-9772-440a-83b5-7c7cd45c22d6";
    private static final String EYEWEAR_FEATURE_MODE_PHOTO = "0e409f66-17cd-4bcd-99f9-f0faaf885790";
    private static final String EYEWEAR_3D_FEATURE_MODE_LIVE = "b354a7ba-9828-44bb-b6b8-e529b1b1a2da";
    private static final String EYEWEAR_3D_FEATURE_MODE_PHOTO = "f3162186-d3c4-465b-af95-4da31cb1851a";
    private static final String EARRING_FEATURE_MODE_LIVE = "05982a41-e607-43af-a1da-9c9ac30681f8";
    private static final String EARRING_FEATURE_MODE_PHOTO = "5d60e3a7-a146-4cef-bab8-6a00860c29de";
    private static final String NAIL_FEATURE_MODE_LIVE = "4dc308f1-eada-4e49-aa1e-0b3bfd3d509e";
    private static final String NAIL_FEATURE_MODE_PHOTO = "25f91c6e-7522-4294-8a86-c2349ecfa982";
    private static final String SKIN_TYPE_DETECTION = "fabe521a-8db3-4acc-86e2-54fca06645c0";
    private static final String SKIN_DETECTION = "c5f8d538-52b0-4ed4-ad25-e2830c2870a4";
    private static final String AI_FACE_CONDITIONS = "f0a4e420-6682-45ec-abf2-79604f725e66";
    /**
     * Keys from here on are stored unencoded, with readable names, through the plain setters and
     * getters below.
     */
    private static final String MAX_CACHE_SIZE_IN_MB = "MAX_CACHE_SIZE_IN_MB";
    private static final String ENABLE_PREVIEW_MODE = "ENABLE_PREVIEW_MODE";
    private static final String TESTBED_DOMAIN = "TESTBED_DOMAIN";
    private static final String PRODUCTION_DOMAIN = "PRODUCTION_DOMAIN";
    private static final String HE_SERVER_DOMAIN = "HE_SERVER_DOMAIN";
    private static final String FUN_STICKER_QUALITY = "FUN_STICKER_QUALITY";
    private static final String INIT_SETTING_RESPONSE = "INIT_SETTING_RESPONSE";

    /**
     * Holds the marker int written by sendActivationEventOnce after a send.
     */
    private static final String ACTIVATION_EVENT_SENT_VERSION = "ACTIVATION_EVENT_SENT_VERSION";

    /**
     * Private, so the instance held by InstanceHolder is the only one this class creates, and all
     * callers share its store.
     */
    private SdkPreferences() {
        super("MakeupCamSdkPreferences");
    }

    public static SdkPreferences getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * NO_WRAP keeps the encoded text on one line. A null argument makes getBytes throw
     * NullPointerException.
     */
    private static String encodeBase64(String original) {
        return new String(Base64.encode(original.getBytes(Charsets.CHARSET), Base64.NO_WRAP), Charsets.CHARSET);
    }

    private static String decodeBase64(String original) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input; the catch logs any
            // failure and turns it into a null result.
            return new String(Base64.decode(original.getBytes(Charsets.CHARSET), Base64.NO_WRAP), Charsets.CHARSET);
        } catch (Throwable th) {
            Log.e(TAG, "getDecryptedString", th);
        }

        return null;
    }

    // True when the key is set and differs from the built-in default key.
    private static boolean isCustomApiKey(String apiKey) {
        return apiKey != null && !SdkConfigLoader.config.apiKey.equals(apiKey);
    }

    /**
     * Null both when nothing is stored and when the stored text fails to decode.
     */
    private String getApiKey() {
        final String encoded = getString(LICENSE, null);
        return encoded != null ? decodeBase64(encoded) : null;
    }

    /**
     * Absent or undecodable entries give defaultValue. If the decoded text is not a decimal long,
     * Long.parseLong throws NumberFormatException out to the caller.
     */
    private long getIntervalForDecode(final String key, final long defaultValue) {
        final String encoded = getString(key, null);
        final String time1 = encoded != null ? decodeBase64(encoded) : null;
        return time1 != null ? Long.parseLong(time1) : defaultValue;
    }

    /**
     * Gives -1 when absent, the same value saveInitResponse stores for a missing date, so
     * isLicenseExpired treats both alike.
     */
    private long getExpiredDateMillis() {
        return getIntervalForDecode(EXPIRATION_TIME, -1);
    }

    /**
     * Gives 0 when absent. isLicenseExpired then measures from the epoch, so the 30-day check
     * always reports expired.
     */
    private long getInstallTimeMillis() {
        return getIntervalForDecode(INSTALL_TIME, 0);
    }

    private boolean hasCustomApiKey() {
        // False when no key is stored, because isCustomApiKey rejects null.
        return SdkPreferences.isCustomApiKey(getApiKey());
    }

    public boolean isLicenseExpired() {
        final long timeNow = System.currentTimeMillis();
        final long expiredDateMillis = getExpiredDateMillis();
        final boolean isExpired;
        // Any positive stored value counts as a server expiration. For example, with an expiration
        // of 1,000 and now 2,000 the license is expired. Zero or -1 falls through to the
        // install-time window.
        if (expiredDateMillis > 0) {
            isExpired = timeNow > expiredDateMillis;
            if (isExpired) {
                Log.w(TAG, "SDK license expired (server)");
            }
            return isExpired;
        } else {
            // Math.abs also counts a clock set before the install time. Thirty days is
            // 2,592,000,000 ms, so an install at 1,000,000,000,000 checked at 1,003,000,000,000 is
            // 3,000,000,000 ms apart and expired.
            isExpired = Math.abs(timeNow - getInstallTimeMillis()) > TimeUnit.DAYS.toMillis(30);
            if (isExpired) {
                Log.w(TAG, "SDK license expired (30 days)");
            }
            return isExpired;
        }
    }

    /**
     * A stored key that fails to decode counts as absent.
     */
    public boolean hasApiKey() {
        return getApiKey() != null;
    }

    /**
     * Unusable when the stored key differs from the configured one, or when the license has
     * expired. With no key stored, hasCustomApiKey is false and the result depends on expiry
     * alone.
     */
    public boolean isLicenseUnusable() {
        return hasCustomApiKey() || isLicenseExpired();
    }

    public void saveInitResponse(InitResponse initResponse) {
        String licenseKey = initResponse.getJSONObject().optString("apikey");

        String expiredDate = initResponse.getJSONObject().optString("expiredDate");
        final Long tmpExpireTime;
        if (!TextUtils.isEmpty(expiredDate)) {
            tmpExpireTime = Longs.tryParse(expiredDate);
        } else {
            tmpExpireTime = null;
        }
        InitResponse.FeaturePeriods period = initResponse.getPeriod();
        // With no period in the response, isDefaultEnabled is true, so makeup and hair color start
        // enabled before sdkSetting is parsed.
        final boolean hasPeriod = period != null;
        // Writes the license before the feature flags. saveLicense uses apply and
        // saveFeatureSettings uses commit, so they are two separate edits.
        saveLicense(TextUtils.isEmpty(licenseKey) ? "" : licenseKey, tmpExpireTime == null ? -1 : tmpExpireTime, period, initResponse.getAdvSetting());
        saveFeatureSettings(initResponse, !hasPeriod);
    }

    public void setProductionDomain(String productionDomain) {
        putString(PRODUCTION_DOMAIN, productionDomain);
    }

    public void setInitSettingResponse(String initSettingResponse) {
        putString(INIT_SETTING_RESPONSE, initSettingResponse);
    }

    public void setHeServerDomain(String heServerDomain) {
        putString(HE_SERVER_DOMAIN, heServerDomain);
    }

    /**
     * Sends whenever the stored marker differs from 11900, including the first run when the
     * default 0 is read. The marker is written only after send returns, so if send throws, the
     * next call sends again.
     */
    public void sendActivationEventOnce() {
        if (getInt(ACTIVATION_EVENT_SENT_VERSION, 0) != 11900) {
            ActivationEvent.newBuilder().send();
            putInt(ACTIVATION_EVENT_SENT_VERSION, 11900);
        }
    }

    /**
     * Removes only the license entries; PERIOD, ADV_SETTING, INSTALL_TIME_SAVED and the feature
     * flags stay. With expiration and install time both gone, isLicenseExpired reports expired
     * until a new license is saved. recordInstallTimeIfAbsent also won't restore the install time,
     * because its flag stays set.
     */
    public void clearLicense() {
        edit()
                .remove(LICENSE)
                .remove(INSTALL_TIME)
                .remove(EXPIRATION_TIME)
                .remove(OBSOLETE_LICENSE_ENTRY)
                .apply();
    }

    private void saveLicense(String apiKey,
                             long expiredDateMillis,
                             InitResponse.FeaturePeriods period,
                             InitResponse.AdvSetting advSetting) {
        final SharedPreferences.Editor editor = edit();
        // saveInitResponse always passes a non-null key; requireNonNull stops a null from reaching
        // encodeBase64.
        editor.putString(LICENSE, encodeBase64(Objects.requireNonNull(apiKey, "apiKey can't be null")));

        // Refreshes the install time, and so restarts the 30-day window, only when the key matches
        // the configured default. Any other key keeps the earlier install time.
        if (!isCustomApiKey(apiKey)) {
            editor.putString(INSTALL_TIME, encodeBase64(System.currentTimeMillis() + ""));
        }
        // Written even when it is -1, so an earlier server expiration is replaced.
        editor.putString(EXPIRATION_TIME, encodeBase64(Long.toString(expiredDateMillis)));
        // Gson serializes a null period as the JSON text null, which getPeriod reads back as null.
        editor.putString(PERIOD, encodeBase64(GsonBaseResponse.GSON.toJson(period)));
        editor.putString(ADV_SETTING, encodeBase64(GsonBaseResponse.GSON.toJson(advSetting)));
        // Drops the obsolete entry in the same edit, so it never sits alongside fresh license
        // data.
        editor.remove(OBSOLETE_LICENSE_ENTRY);
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public void setMaxCacheSizeInMb(int maxCacheSizeInMb) {
        putInt(MAX_CACHE_SIZE_IN_MB, maxCacheSizeInMb);
    }

    public void setPreviewModeEnabled(boolean enabled) {
        putBoolean(ENABLE_PREVIEW_MODE, enabled);
    }

    public void setTestbedDomain(String testbedDomain) {
        putString(TESTBED_DOMAIN, testbedDomain);
    }

    public void setFunStickerQuality(Configuration.FunStickerQuality quality) {
        putString(FUN_STICKER_QUALITY, quality.name());
    }

    /**
     * The suppression covers the commit at the end, which writes synchronously and returns only
     * once the store is updated.
     */
    @SuppressLint("ApplySharedPref")
    private void saveFeatureSettings(InitResponse initResponse, boolean isDefaultEnabled) {
        // Every flag starts false, so a feature missing from the response is stored as disabled
        // and overrides the getters' default of true.
        boolean faceRetouch = false, faceEnlarge = false, makeupLive = false, makeupPhoto = false, hairColorLive = false, hairColorPhoto = false, funStickerLive = false, reshapeLive = false, reshapePhoto = false, eyewearLive = false, eyewearPhoto = false, eyewear3DLive = false, eyewear3DPhoto = false,
                earringLive = false, earringPhoto = false, nailLive = false, nailPhoto = false, skinTypeDetection = false, skinDetection = false;
        Set<String> aiFaceConditions = new HashSet<String>();

        // Only these four take the period-based default. An array entry below can turn them on but
        // never off.
        makeupLive = isDefaultEnabled;
        makeupPhoto = isDefaultEnabled;
        hairColorLive = isDefaultEnabled;
        hairColorPhoto = isDefaultEnabled;

        // Without sdkSetting nothing is parsed, so at most these four defaults end up true.
        JSONObject sdkSetting = initResponse.getJSONObject().optJSONObject("sdkSetting");
        if (sdkSetting != null) {
            JSONObject generalSetting = sdkSetting.optJSONObject("generalSetting");
            if (generalSetting != null) {
                faceRetouch = generalSetting.optBoolean("isEnableSharpenface", false);
                faceEnlarge = generalSetting.optBoolean("isEnableEnlargeEye", false);

                JSONArray makeup = generalSetting.optJSONArray("makeup");
                if (makeup != null) {
                    for (int n = 0; n < makeup.length(); n++) {
                        // Matching ignores case, and entries other than live or photo are skipped;
                        // for example ["LIVE","video"] sets only makeupLive.
                        if ("live".equalsIgnoreCase(makeup.optString(n))) {
                            makeupLive = true;
                        } else if ("photo".equalsIgnoreCase(makeup.optString(n))) {
                            makeupPhoto = true;
                        }
                    }
                }

                JSONArray hairColor = generalSetting.optJSONArray("hairColor");
                if (hairColor != null) {
                    for (int n = 0; n < hairColor.length(); n++) {
                        if ("live".equalsIgnoreCase(hairColor.optString(n))) {
                            hairColorLive = true;
                        } else if ("photo".equalsIgnoreCase(hairColor.optString(n))) {
                            hairColorPhoto = true;
                        }
                    }
                }

                // Only a live entry counts here; a photo entry is ignored because sticker mode has
                // no photo flag.
                JSONArray funSticker = generalSetting.optJSONArray("funSticker");
                if (funSticker != null) {
                    for (int n = 0; n < funSticker.length(); n++) {
                        if ("live".equalsIgnoreCase(funSticker.optString(n))) {
                            funStickerLive = true;
                        }
                    }
                }

                JSONArray reshape = generalSetting.optJSONArray("reshape");
                if (reshape != null) {
                    for (int n = 0; n < reshape.length(); n++) {
                        // Unlike makeup, both checks run for every entry, but each entry can match
                        // at most one of them, so the outcome is the same.
                        if ("live".equalsIgnoreCase(reshape.optString(n))) {
                            reshapeLive = true;
                        }
                        if ("photo".equalsIgnoreCase(reshape.optString(n))) {
                            reshapePhoto = true;
                        }
                    }
                }

                JSONArray eyewear = generalSetting.optJSONArray("eyewear");
                if (eyewear != null) {
                    for (int n = 0; n < eyewear.length(); n++) {
                        if ("live".equalsIgnoreCase(eyewear.optString(n))) {
                            eyewearLive = true;
                        }
                        if ("photo".equalsIgnoreCase(eyewear.optString(n))) {
                            eyewearPhoto = true;
                        }
                    }
                }

                JSONArray eyewear3D = generalSetting.optJSONArray("eyewear3D");
                if (eyewear3D != null) {
                    for (int n = 0; n < eyewear3D.length(); n++) {
                        if ("live".equalsIgnoreCase(eyewear3D.optString(n))) {
                            eyewear3DLive = true;
                        }
                        if ("photo".equalsIgnoreCase(eyewear3D.optString(n))) {
                            eyewear3DPhoto = true;
                        }
                    }
                }

                JSONArray earring = generalSetting.optJSONArray("earring");
                if (earring != null) {
                    for (int n = 0; n < earring.length(); n++) {
                        if ("live".equalsIgnoreCase(earring.optString(n))) {
                            earringLive = true;
                        }
                        if ("photo".equalsIgnoreCase(earring.optString(n))) {
                            earringPhoto = true;
                        }
                    }
                }

                // Collecting into a set drops duplicate names, and empty strings are skipped.
                JSONArray aiFaceCondition = generalSetting.optJSONArray("aiFaceCondition");
                if (aiFaceCondition != null) {
                    for (int n = 0; n < aiFaceCondition.length(); n++) {
                        final String tmpAiFaceCondition = aiFaceCondition.optString(n);
                        if (!TextUtils.isEmpty(tmpAiFaceCondition)) {
                            aiFaceConditions.add(tmpAiFaceCondition);
                        }
                    }
                }

                JSONArray nail = generalSetting.optJSONArray("nail");
                if (nail != null) {
                    for (int n = 0; n < nail.length(); n++) {
                        if ("live".equalsIgnoreCase(nail.optString(n))) {
                            nailLive = true;
                        } else if ("photo".equalsIgnoreCase(nail.optString(n))) {
                            nailPhoto = true;
                        }
                    }
                }
            }

            // Read whether or not generalSetting is present, since it sits beside it under
            // sdkSetting.
            JSONObject skincareAdvSetting = sdkSetting.optJSONObject("skincareAdvSetting");
            if (skincareAdvSetting != null) {
                skinTypeDetection = skincareAdvSetting.optBoolean("skinTypeDetection", false);
                skinDetection = skincareAdvSetting.optBoolean("sensitiveSkinDetection", false);
            }
        }

        // One commit replaces every earlier flag and the condition set, so nothing stale from a
        // previous response survives.
        edit()
                .putBoolean(FACERETOUCH_FEATURE, faceRetouch)
                .putBoolean(FACEENLARGE_FEATURE, faceEnlarge)
                .putBoolean(MAKEUP_FEATURE_MODE_LIVE, makeupLive)
                .putBoolean(MAKEUP_FEATURE_MODE_PHOTO, makeupPhoto)
                .putBoolean(HAIRCOLOR_FEATURE_MODE_LIVE, hairColorLive)
                .putBoolean(HAIRCOLOR_FEATURE_MODE_PHOTO, hairColorPhoto)
                .putBoolean(FUNSTICKER_FEATURE_MODE_LIVE, funStickerLive)
                .putBoolean(RESHAPE_FEATURE_MODE_LIVE, reshapeLive)
                .putBoolean(RESHAPE_FEATURE_MODE_PHOTO, reshapePhoto)
                .putBoolean(EYEWEAR_FEATURE_MODE_LIVE, eyewearLive)
                .putBoolean(EYEWEAR_FEATURE_MODE_PHOTO, eyewearPhoto)
                .putBoolean(EYEWEAR_3D_FEATURE_MODE_LIVE, eyewear3DLive)
                .putBoolean(EYEWEAR_3D_FEATURE_MODE_PHOTO, eyewear3DPhoto)
                .putBoolean(EARRING_FEATURE_MODE_LIVE, earringLive)
                .putBoolean(EARRING_FEATURE_MODE_PHOTO, earringPhoto)
                .putBoolean(NAIL_FEATURE_MODE_LIVE, nailLive)
                .putBoolean(NAIL_FEATURE_MODE_PHOTO, nailPhoto)
                .putBoolean(SKIN_TYPE_DETECTION, skinTypeDetection)
                .putBoolean(SKIN_DETECTION, skinDetection)
                .putStringSet(AI_FACE_CONDITIONS, aiFaceConditions)
                .commit();
    }

    /**
     * This and the other feature getters return true until saveFeatureSettings has stored a value.
     */
    public boolean isEyewearPhotoEnabled() {
        return getBoolean(EYEWEAR_FEATURE_MODE_PHOTO, true);
    }

    public boolean isEyewear3dLiveEnabled() {
        return getBoolean(EYEWEAR_3D_FEATURE_MODE_LIVE, true);
    }

    public boolean isEyewear3dPhotoFeatureOn() {
        return getBoolean(EYEWEAR_3D_FEATURE_MODE_PHOTO, true);
    }

    public boolean isEarringLiveEnabled() {
        return getBoolean(EARRING_FEATURE_MODE_LIVE, true);
    }

    public boolean isEarringPhotoEnabled() {
        return getBoolean(EARRING_FEATURE_MODE_PHOTO, true);
    }

    /**
     * Returns an empty set when no init response has stored conditions.
     */
    public Set<String> getAiFaceConditions() {
        return getStringSet(AI_FACE_CONDITIONS, Collections.<String>emptySet());
    }

    public boolean isNailLiveEnabled() {
        return getBoolean(NAIL_FEATURE_MODE_LIVE, true);
    }

    public boolean isNailPhotoEnabled() {
        return getBoolean(NAIL_FEATURE_MODE_PHOTO, true);
    }

    public String getInitSettingResponse() {
        return getString(INIT_SETTING_RESPONSE, null);
    }

    /**
     * Reads only the skin-type flag, which isSkinDetectionEnabled also requires.
     */
    public boolean isSkinTypeDetectionEnabled() {
        return getBoolean(SKIN_TYPE_DETECTION, true);
    }

    /**
     * Needs both the skin-type flag and the sensitive-skin flag; either one stored as false makes
     * this false.
     */
    public boolean isSkinDetectionEnabled() {
        return getBoolean(SKIN_TYPE_DETECTION, true) && getBoolean(SKIN_DETECTION, true);
    }

    /**
     * Writes the install time at most once per store, because the flag is never cleared. Both
     * entries go in one apply so they are stored together.
     */
    public void recordInstallTimeIfAbsent() {
        if (!getBoolean(INSTALL_TIME_SAVED, false)) {
            final SharedPreferences.Editor editor = edit();
            editor.putString(INSTALL_TIME, encodeBase64(System.currentTimeMillis() + ""));
            editor.putBoolean(INSTALL_TIME_SAVED, true);
            editor.apply();
        }
    }

    public InitResponse.FeaturePeriods getPeriod() {
        final String periodString = getString(PERIOD, null);
        // When nothing is stored it decodes an empty string instead of null, so decodeBase64 never
        // calls getBytes on null.
        return GsonBaseResponse.GSON.fromJson(decodeBase64(periodString == null ? "" : periodString), InitResponse.FeaturePeriods.class);
    }

    public InitResponse.AdvSetting getAdvSetting() {
        final String advSettingString = getString(ADV_SETTING, null);
        // Same path as getPeriod, using the AdvSetting type.
        return GsonBaseResponse.GSON.fromJson(decodeBase64(advSettingString == null ? "" : advSettingString), InitResponse.AdvSetting.class);
    }

    public int getMaxCacheSizeInMb() {
        // Integer.MAX_VALUE when no size was ever set.
        return getInt(MAX_CACHE_SIZE_IN_MB, Integer.MAX_VALUE);
    }

    public boolean isPreviewModeEnabled() {
        return getBoolean(ENABLE_PREVIEW_MODE, false);
    }

    public String getTestbedDomain() {
        return getString(TESTBED_DOMAIN, null);
    }

    public String getProductionDomain() {
        return getString(PRODUCTION_DOMAIN, null);
    }

    public String getHeServerDomain() {
        return getString(HE_SERVER_DOMAIN, null);
    }

    public Configuration.FunStickerQuality getFunStickerQuality() {
        // Defaults to SD. valueOf throws IllegalArgumentException if the stored text is not a
        // constant name.
        return Configuration.FunStickerQuality.valueOf(getString(FUN_STICKER_QUALITY, Configuration.FunStickerQuality.SD.name()));
    }

    public boolean isFaceRetouchEnabled() {
        // True if the retouch flag or either reshape flag is on, so a response enabling reshape
        // also enables this; each read defaults to true.
        return getBoolean(FACERETOUCH_FEATURE, true) || getBoolean(RESHAPE_FEATURE_MODE_LIVE, true) || getBoolean(RESHAPE_FEATURE_MODE_PHOTO, true);
    }

    public boolean isFaceEnlargeEnabled() {
        // Same rule as isFaceRetouchEnabled, with the enlarge flag in place of the retouch flag.
        return getBoolean(FACEENLARGE_FEATURE, true) || getBoolean(RESHAPE_FEATURE_MODE_LIVE, true) || getBoolean(RESHAPE_FEATURE_MODE_PHOTO, true);
    }

    public boolean isMakeupLiveEnabled() {
        return getBoolean(MAKEUP_FEATURE_MODE_LIVE, true);
    }

    public boolean isMakeupPhotoEnabled() {
        return getBoolean(MAKEUP_FEATURE_MODE_PHOTO, true);
    }

    public boolean isHairColorLiveEnabled() {
        return getBoolean(HAIRCOLOR_FEATURE_MODE_LIVE, true);
    }

    public boolean isHairColorPhotoEnabled() {
        return getBoolean(HAIRCOLOR_FEATURE_MODE_PHOTO, true);
    }

    public boolean isFunStickerLiveEnabled() {
        return getBoolean(FUNSTICKER_FEATURE_MODE_LIVE, true);
    }

    public boolean isReshapeLiveEnabled() {
        return getBoolean(RESHAPE_FEATURE_MODE_LIVE, true);
    }

    public boolean isReshapePhotoEnabled() {
        return getBoolean(RESHAPE_FEATURE_MODE_PHOTO, true);
    }

    public boolean isEyewearLiveEnabled() {
        return getBoolean(EYEWEAR_FEATURE_MODE_LIVE, true);
    }

    /**
     * The holder class is initialized on its first use by getInstance. The JVM runs that
     * initialization once, under a lock, so the instance is created lazily and only once, even
     * across threads.
     */
    public static final class InstanceHolder {
        private static final SdkPreferences instance = new SdkPreferences();

        public static SdkPreferences getInstance() {
            return instance;
        }
    }
}
