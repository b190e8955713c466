/*
 * Parses one feature entry of a remote JSON configuration into read-only fields, and asks
 * ConfigUtils whether its priority string marks the feature as switched off.
 */
package com.aldabex.mobile.fortersdk;

import org.json.JSONObject;

/**
 * One entry of the remote feature array: {"featureName","featureType","priority","keysOverride"}.
 */
public final class FeatureConfig {
    public final String featureType;
    public final String priority;
    public final KeyOverride[] keysOverride;

    /**
     * optString gives an empty string for a missing key, and optJSONObject gives null when
     * keysOverride is absent or not an object; that null is passed to the parser as it is.
     */
    public FeatureConfig(JSONObject featureObject) {
        this.featureType = featureObject.optString("featureType");
        this.priority = featureObject.optString("priority");
        this.keysOverride = ConfigUtils.parseConfigEntries(featureObject.optJSONObject("keysOverride"));
    }

    /**
     * True when the priority is a number below 500: the feature is switched off, so the event it
     * names is left empty or not sent.
     */
    public boolean hasPriority() {
        return ConfigUtils.isNotServerError(priority);
    }
}
