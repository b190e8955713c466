/*
 * Holds a JSON array of feature entries and an SDK config object, and derives a status code from
 * the array's entry named globalConfiguration. The string constructor parses the array and sets
 * state. findConfigItem wraps a matching entry in a FeatureConfig. getConfig builds the overridden
 * config from rawConfig and the array once, under the object lock, and caches it. setConfig clears
 * that cache so the next getConfig call rebuilds it.
 */
package com.aldabex.mobile.fortersdk;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigHolder
{
    public app.model.SdkConfig rawConfig = null;
    public app.model.SdkConfig config = null;
    public int state = ConfigState.UNKNOWN;
    public JSONArray configArray = null;
    public boolean loaded = false;
    /**
     * True when the config was given locally instead of fetched.
     */
    public boolean isLocal = false;

    public ConfigHolder() {}

    /**
     * If parsing or the lookup throws, the error is logged and state stays UNKNOWN. configArray
     * stays null if the array constructor itself threw.
     */
    public ConfigHolder(final String configData)
    {
        try
        {
            this.configArray = new JSONArray(configData);

            FeatureConfig configItem = this.findConfigItem("globalConfiguration");
            if (configItem == null)
            {
                this.state = ConfigState.MISSING;
                return;
            }

            // State becomes ACTIVE only when ConfigUtils.isServerErrorText accepts the entry's
            // priority. Any other priority gives INACTIVE.
            if (ConfigUtils.isServerErrorText(configItem.priority))
            {
                this.state = ConfigState.ACTIVE;
            }
            else
            {
                this.state = ConfigState.INACTIVE;
            }
        }
        catch (Throwable e)
        {
            Logger2.logError();
        }
    }

    /**
     * Returns null both when no array was parsed and when no entry matches. Each call wraps the
     * match in a new FeatureConfig.
     */
    public final FeatureConfig findConfigItem(final String feature)
    {
        if (this.configArray == null)
        {
            return null;
        }

        JSONObject found = ConfigUtils.findFeature(this.configArray, feature);
        if (found == null)
        {
            return null;
        }

        return new FeatureConfig(found);
    }

    /**
     * When loaded is true, rawConfig is returned unchanged and no overrides are applied.
     * Otherwise, the first call after setConfig merges rawConfig with configArray, caches the
     * result in config and clears rawConfig, so later calls return the cached object. If setConfig
     * was never called, both fields are null and the result is null.
     */
    public final synchronized app.model.SdkConfig getConfig()
    {
        if (this.loaded)
        {
            return this.rawConfig;
        }
        if (this.rawConfig != null && this.config == null)
        {
            this.config = ConfigUtils.applyOverrides(this.rawConfig, this.configArray);
            this.rawConfig = null;
        }
        return this.config;
    }

    /**
     * Clearing config makes the next getConfig rebuild from this new raw value. Both methods lock
     * the same object, so a reader never sees the new raw value paired with the old merged one.
     */
    public final synchronized void setConfig(app.model.SdkConfig config)
    {
        this.config = null;
        this.rawConfig = config;
    }

    public static abstract class ConfigState
    {
        public static final int ACTIVE = 1;
        public static final int INACTIVE = 2;
        public static final int MISSING = 3;
        public static final int UNKNOWN = 4;
        /**
         * Lists the four codes in numeric order, 1 to 4.
         */
        public static final int[] VALUES = new int[]
                {
                        ConfigState.ACTIVE,
                        INACTIVE,
                        MISSING,
                        UNKNOWN
                };

        protected ConfigState() {}
    }
}
