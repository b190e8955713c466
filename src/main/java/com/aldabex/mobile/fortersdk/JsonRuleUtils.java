/*
 * Helpers that read typed values from JSON rule objects and decide whether a collected value
 * passes a rule's equals/notEquals filter. String values can be hashed first, and the result is
 * written into an output JSONObject, either at the top level or nested under a per-event key.
 * matchesDevice checks a rule's SDK range and manufacturer against the running device. The as*
 * methods coerce loose Objects, falling back to -1 or null.
 */
package com.aldabex.mobile.fortersdk;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonRuleUtils
{
    /**
     * Maps a type tag to the matching JSONObject getter. An unknown tag, a missing key or an
     * unconvertible value returns null. "bArr" is read as a string, like "str". "float" narrows
     * the double, so a rule value of 1.5 comes back as Float 1.5f.
     */
    public static Object getTypedValue(JSONObject json, String key, String type)
    {
        try
        {
            switch (type)
            {
                case "str":
                    return json.getString(key);
                case "int":
                    return json.getInt(key);
                case "float":
                    return (float)json.getDouble(key);
                case "long":
                    return json.getLong(key);
                case "bool":
                    return json.getBoolean(key);
                case "lArr":
                    return json.getJSONArray(key);
                case "bArr":
                    return json.getString(key);
            }
        }
        catch (Throwable e)
        {
            // pass
        }
        return null;
    }

    /**
     * Any non-String, including null, gives null.
     */
    public static String asString(Object o)
    {
        if (o instanceof String)
        {
            return (String)o;
        }
        else
        {
            return null;
        }
    }

    /**
     * Writes value under the rule's "key", or under prefKey when the rule has none. Nothing is
     * written when value is null, is an empty string, or fails the filter. The filter applies only
     * when the rule's equals/notEquals value has value's runtime class. For example, value 3 with
     * equals 5 is dropped, and value 3 with notEquals 3 is dropped. A Float value is never
     * filtered by an Integer rule value.
     */
    public static void putIfValid(String prefKey, Object value, String type, String eventKey, JSONObject config, JSONObject data)
    {
        if (value == null)
        {
            return;
        }

        Object hardEquals  = JsonRuleUtils.getTypedValue(config, /* equals    */ "equals",    type);
        Object hardNotEquals = JsonRuleUtils.getTypedValue(config, /* notEquals */ "notEquals", type);
        if (value.getClass().isInstance(hardEquals) && !value.equals(hardEquals) ||
                value.getClass().isInstance(hardNotEquals) && value.equals(hardNotEquals))
        {
            return;
        }

        if (value instanceof String)
        {
            String stringValue = (String) value;
            if (TextUtils.isEmpty(stringValue))
            {
                return;
            }
            // With a non-empty hashType, the string is replaced by the EventUtils.hash output. If
            // hashing returns null, an empty string is written, so the key is still present.
            String hashType = config.optString(/* hashType */ "hashType");
            if (!TextUtils.isEmpty(hashType))
            {
                String hashedValue = EventUtils.hash(stringValue, hashType);
                JsonRuleUtils.putValue(config.optString(/* key */ "key", prefKey), (hashedValue != null ? hashedValue : ""), eventKey, data);
                return;
            }
        }

        JsonRuleUtils.putValue(config.optString(/* key */ "key", prefKey), value, eventKey, data);
    }

    /**
     * With eventKey set, the value goes into an object nested under prefKey. Any object already
     * there is reused, so event keys accumulate: putting a=1 and then b=2 gives
     * {prefKey:{a:1,b:2}}. Without eventKey, the value replaces prefKey directly. A JSONException
     * is swallowed.
     */
    public static void putValue(String prefKey, Object value, String eventKey, JSONObject data)
    {
        try
        {
            if (eventKey != null)
            {
                JSONObject eventJSON = data.optJSONObject(prefKey);
                if (eventJSON == null)
                {
                    eventJSON = new JSONObject();
                }
                eventJSON.put(eventKey, value);
                data.put(prefKey, eventJSON);
            }
            else
            {
                data.put(prefKey, value);
            }
        }
        catch (JSONException e)
        {
            // pass
        }
    }

    public static void putValueDefault(String prefKey, Object value, String type, JSONObject config, JSONObject data)
    {
        // Passes no event key, so the value always lands at the top level of data.
        putIfValid(prefKey, value, type, null, config, data);
    }

    /**
     * A zero or negative minSdk/maxSdk means no bound, and an empty manufacturer matches any
     * device. For example, minSdk 26 with maxSdk 0 matches every device at API 26 or above. A
     * manufacturer given in the rule must equal Build.MANUFACTURER exactly, including case.
     */
    public static boolean matchesDevice(JSONObject config)
    {
        int minSdk = config.optInt(/* minSdk */ "minSdk", 0);
        int maxSdk = config.optInt(/* maxSdk */ "maxSdk", 0);
        String manufacturer = config.optString(/* manufacturer */ "manufacturer");
        return (minSdk <= 0 || Build.VERSION.SDK_INT >= minSdk) &&
                (maxSdk <= 0 || Build.VERSION.SDK_INT <= maxSdk) &&
                (TextUtils.isEmpty(manufacturer) || manufacturer.equals(Build.MANUFACTURER));
    }

    /**
     * Each as* method returns -1 unless the object is already that exact boxed type. A Long passed
     * to asInt gives -1, not a narrowed value, and so does null.
     */
    public static int asInt(Object o)
    {
        if (o instanceof Integer) {return (Integer)o;}
        return -1;
    }

    public static float asFloat(Object o)
    {
        if (o instanceof Float) {return (Float)o;}
        return -1;
    }

    public static long asLong(Object o)
    {
        if (o instanceof Long) {return (Long)o;}
        return -1;
    }
}
