/*
 * Static helpers shared by the SDK's request code: null-tolerant empty checks, a per-process
 * random id, SHA-256 hex encoding of ids, URL encoding for paths and GET data, and local
 * timestamps. sign always throws, as Encryptor.encrypt does.
 */
package com.aldabex.mobile.fortersdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers of the SDK's request side: executors, empty checks, id encoding and URL building.
 */
public abstract class EventUtils {
    /**
     * Created once with UUID.randomUUID when the class is first loaded, then shared by every
     * caller until the process ends.
     */
    public static final String GLOBAL_ID = UUID.randomUUID().toString();

    public static ExecutorService newExecutor() {
        return ValueUtils.createExecutor();
    }

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static boolean isEmptyArray(JSONArray array) {
        return isEmpty(array);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Ids are sent as their SHA-256 hex digest; an empty id stays empty.
     */
    public static String encodeId(String id) {
        // Null and "" both return "" before any hashing is done.
        if (isNullOrEmpty(id)) {
            return "";
        }
        String hash = hash(id, "SHA-256");
        // hash returns null when the algorithm or encoding fails, and that case also ends as "".
        return hash != null ? hash : "";
    }

    public static String encodePathSegment(String segment) {
        try {
            // URLEncoder applies form encoding, which turns spaces into "+", so the replace makes
            // the result valid in a path: "a b" becomes "a%20b". A literal "+" has already become
            // %2B, so the replace leaves it alone.
            return URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return segment;
        }
    }

    public static String getNativeAppFlag() {
        return "true";
    }

    /**
     * The signature of the encrypted payload needs the same unknown key as Encryptor.
     */
    public static String sign(String value) throws GeneralSecurityException {
        // sign throws for every input, so callers must handle GeneralSecurityException.
        throw new GeneralSecurityException("payload signature key unknown");
    }

    /**
     * One id per process run, for the "#GID#" placeholder of analytics beacons.
     */
    public static String getGlobalId() {
        return GLOBAL_ID;
    }

    public static String getLocalTime() {
        // Uses the default time zone with Locale.US, so digits are always ASCII. A new formatter
        // is made on each call because SimpleDateFormat is not safe to share between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String buildGetUrl(String url, JSONObject payload) {
        try {
            // The whole JSON text is form-encoded into a single data parameter, so the URL grows
            // with the payload.
            return url + "?data=" + URLEncoder.encode(payload.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    public static void logUrl(String text) {
        Logger2.logMessage("Request", text);
    }

    /**
     * Hex digest of the value with the named MessageDigest algorithm, or null if there is none.
     */
    public static String hash(String value, String hashType) {
        try {
            // The input is hashed as UTF-8 bytes. An unknown algorithm name throws
            // NoSuchAlgorithmException, which the catch turns into null.
            byte[] digest = java.security.MessageDigest.getInstance(hashType).digest(value.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps each byte's leading zero, and a negative byte such as -1 prints as
                // ff. So SHA-256's 32 bytes always give 64 hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String join(String[] values) {
        // Joins with a bare comma and no spaces; an empty array gives an empty string.
        return android.text.TextUtils.join(",", values);
    }
}
