/*
 * Reads the device settings named by the "deviceSettings" rule from Android's global, system or
 * secure tables. It collects them into a JSONObject keyed by the setting name or the rule's key.
 * getDeviceSettings fetches the rule's "settings" array. collectSettings validates each entry's
 * name, scope and type and checks it against the device. readSetting performs the typed lookup
 * with the entry's default, and JsonRuleUtils applies the entry's filter and hashing before
 * storing.
 */
package com.aldabex.mobile.fortersdk;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SettingsCollector
{
    /**
     * Returns the setting as a String, Integer, Float or Long. An unknown table or type, or any
     * exception, gives null. For numeric types, a missing setting gives defValue only when it
     * already has the exact boxed type, otherwise -1. For example, int with default 7 gives 7, and
     * int with no default gives -1.
     */
    public static Object readSetting(ContentResolver cr, String table, String setting, String type, Object defValue)
    {
        try
        {
            if ("global".equals(table))
            {
                switch (type)
                {
                    case "str":
                        String value = Settings.Global.getString(cr, setting);
                        if (value != null)
                        {
                            return value;
                        }
                        else
                        {
                            // A missing string setting falls back to defValue if that is a String,
                            // else null, and putIfValid then drops the null.
                            return JsonRuleUtils.asString(defValue);
                        }
                    case "int":
                        return Settings.Global.getInt(cr, setting, JsonRuleUtils.asInt(defValue));
                    case "float":
                        return Settings.Global.getFloat(cr, setting, JsonRuleUtils.asFloat(defValue));
                    case "long":
                        return Settings.Global.getLong(cr, setting, JsonRuleUtils.asLong(defValue));
                }
            }
            else if ("system".equals(table))
            {
                switch (type)
                {
                    case "str":
                        String value = Settings.System.getString(cr, setting);
                        if (value != null)
                        {
                            return value;
                        }
                        else
                        {
                            return JsonRuleUtils.asString(defValue);
                        }
                    case "int":
                        return Settings.System.getInt(cr, setting, JsonRuleUtils.asInt(defValue));
                    case "float":
                        return Settings.System.getFloat(cr, setting, JsonRuleUtils.asFloat(defValue));
                    case "long":
                        return Settings.System.getLong(cr, setting, JsonRuleUtils.asLong(defValue));
                }
            }
            else if ("secure".equals(table))
            {
                switch (type)
                {
                    case "str":
                        String value = Settings.Secure.getString(cr, setting);
                        if (value != null)
                        {
                            return value;
                        }
                        else
                        {
                            return JsonRuleUtils.asString(defValue);
                        }
                    case "int":
                        return Settings.Secure.getInt(cr, setting, JsonRuleUtils.asInt(defValue));
                    case "float":
                        return Settings.Secure.getFloat(cr, setting, JsonRuleUtils.asFloat(defValue));
                    case "long":
                        return Settings.Secure.getLong(cr, setting, JsonRuleUtils.asLong(defValue));
                }
            }
        }
        catch (Throwable e)
        {
            // pass
        }
        return null;
    }

    /**
     * Returns null only when there is no deviceSettings rule. With no settings listed or no
     * ContentResolver, it returns an empty object. On failure it returns whatever was collected
     * before the throw, so callers can tell "no rule" apart from "nothing collected".
     */
    public static JSONObject getDeviceSettings(Context context)
    {
        JSONObject configData = new JSONObject();
        try
        {
            KeyOverride[] overrides = RulesHelper.getRuleValues("deviceSettings");
            if (overrides == null)
            {
                return null;
            }
            JSONArray configs = ConfigUtils.getConfigArray(overrides, "settings");
            if (EventUtils.isEmpty(configs))
            {
                return configData;
            }
            ContentResolver cr = context.getContentResolver();
            if (cr != null)
            {
                collectSettings(cr, configs, configData);
            }
        }
        catch (Throwable e)
        {
            // pass
        }
        return configData;
    }

    /**
     * Entries are skipped without notice when they are not objects, have no name, or have an
     * unknown scope or type. They are also skipped when they don't match the device. A later entry
     * that writes the same output key overwrites an earlier one, so two entries for one name in
     * different scopes leave the later value.
     */
    public static void collectSettings(ContentResolver cr, JSONArray configs, JSONObject result)
    {
        for (int i = 0; i < configs.length(); i++)
        {
            JSONObject item = configs.optJSONObject(i);
            if (item != null)
            {
                String setting = item.optString(/* name */ "name");
                String table = item.optString(/* scope */ "scope");
                String type = item.optString(/* type */ "type");

                if (!TextUtils.isEmpty(setting))
                {
                    // tables
                    if ("global".equals(table) || "system".equals(table) || "secure".equals(table))
                    {
                        // types
                        if ("str".equals(type) || "int".equals(type) || "float".equals(type) || "long".equals(type))
                        {
                            if (JsonRuleUtils.matchesDevice(item))
                            {
                                // The default comes from the entry's "def" field, read as the
                                // entry's type. A missing def reaches readSetting as null, which
                                // becomes -1 for numeric types and null for strings.
                                Object value = readSetting(cr, table, setting, type, JsonRuleUtils.getTypedValue(item, /* default */ "def", type));
                                // The value lands at the top level, under the entry's "key" or
                                // else the setting name, after its equals/notEquals filter and
                                // optional hashing.
                                JsonRuleUtils.putValueDefault(setting, value, type, item, result);
                            }
                        }
                    }
                }
            }
        }
    }
}
