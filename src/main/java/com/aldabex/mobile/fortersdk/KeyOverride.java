/*
 * Immutable name and value strings, produced in arrays by ConfigUtils.parseConfigEntries for
 * FeatureConfig.
 */
package com.aldabex.mobile.fortersdk;

/**
 * One key/value pair of a feature's "keysOverride" object.
 */
public final class KeyOverride {
    public final String keyName;
    public final String keyValue;

    public KeyOverride(String keyName, String keyValue) {
        this.keyName = keyName;
        this.keyValue = keyValue;
    }
}
