/*
 * Reads device properties named by the "systemProps" rule into one JSON object. Each entry in the
 * rule's "props" array supplies a name, a type, an optional default and device conditions. Entries
 * that pass the checks in addProps are read through readPropValue and stored by
 * JsonRuleUtils.putValueDefault. A failure anywhere returns whatever has been gathered.
 */
package com.aldabex.mobile.fortersdk;

import static com.aldabex.mobile.fortersdk.ValueUtils.isEmptyJsonArray;
import static com.aldabex.mobile.fortersdk.ConfigUtils.getConfigArray;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SystemProps {

    /**
     * Reads properties from the system according to the defined props
     * @return A JSON containing the read properties, or null if no props rule is defined
     */
    @Nullable public static JSONObject collectSystemProps() {
        JSONObject result = new JSONObject();
        try {
            KeyOverride[] ruleEntryAllowDevice = RulesHelper.getRuleValues("systemProps");
            // Null here means no rule exists, which callers can tell apart from the empty object
            // returned for a rule with no props.
            if (ruleEntryAllowDevice == null) {
                return null;
            }

            JSONArray propsArr = getConfigArray(ruleEntryAllowDevice, "props");
            if (isEmptyJsonArray(propsArr)) {
                return result;
            }

            addProps(propsArr, result);

        } catch (Throwable ignored) {}

        return result;
    }

    @Nullable
    public static Object readPropValue(String name, String type, @Nullable Object def) {
        try {
            // "str", "bool", "int" and "long" are read through SystemProperties, while "prop"
            // reads a Java system property. Any other type, or a thrown error, yields null.
            switch (type) {
                case "str":
                    return SystemProperties.getStringProperty(name, JsonRuleUtils.asString(def));
                case "bool":
                    // A default that is not a Boolean falls back to false.
                    return SystemProperties.getBooleanProperty(name, def instanceof Boolean ? (boolean) def : false);
                case "int":
                    return SystemProperties.getIntProperty(name, JsonRuleUtils.asInt(def));
                case "long":
                    return SystemProperties.getLongProperty(name, JsonRuleUtils.asLong(def));
                case "prop":
                    return System.getProperty(name, JsonRuleUtils.asString(def));
            }
        } catch (Throwable ignored) {}

        return null;
    }

    public static void addProps(
            JSONArray propsArr,
            JSONObject result) {

        for (int i = 0; i < propsArr.length(); i++) {
            JSONObject propDesc = propsArr.optJSONObject(i);
            if (propDesc == null) {
                continue;
            }

            String name = propDesc.optString("name");
            String type = propDesc.optString("type");
            // Skips entries with no name, an unsupported type, or conditions that
            // JsonRuleUtils.matchesDevice rejects, so readPropValue only sees the five known
            // types.
            if (TextUtils.isEmpty(name) ||
                    (!("str".equals(type) || "bool".equals(type) || "int".equals(type) ||
                            "long".equals(type) || "prop".equals(type))) ||
                    !JsonRuleUtils.matchesDevice(propDesc)) {
                continue;
            }

            // The default is read from "def" according to the declared type before the property
            // lookup uses it.
            Object def = JsonRuleUtils.getTypedValue(propDesc, "def", type);
            Object propValue = readPropValue(name, type, def);

            JsonRuleUtils.putValueDefault(name, propValue, type, propDesc, result);
        }
    }
}
