/*
 * Splits the override keys of an "event" feature config into two name lists, by whether
 * ConfigUtils.isServerErrorText accepts each key's value, and answers membership queries against
 * them.
 */
package com.aldabex.mobile.fortersdk;

import java.util.ArrayList;

public final class EventFilter {
    public final ArrayList plainNames;
    public final ArrayList hashedNames;

    public EventFilter(FeatureConfig conf) {
        this.plainNames = new ArrayList();
        this.hashedNames = new ArrayList();
        // A null config or any other feature type leaves both lists empty, so isUnlisted then
        // returns true for every name.
        if (conf != null && conf.featureType.equalsIgnoreCase("event")) {
            for (int i = 0; i < conf.keysOverride.length; i++) {
                KeyOverride entry = conf.keysOverride[i];
                if (!ConfigUtils.isServerErrorText(entry.keyValue)) {
                    this.plainNames.add(entry.keyName);
                } else {
                    this.hashedNames.add(entry.keyName);
                }
            }
        }
    }

    public final boolean isUnlisted(String name) {
        // Checks only the plain list, so a name held only in the hashed list still counts as
        // unlisted.
        return !containsPlain(name);
    }

    public final boolean containsHashed(String name) {
        return this.hashedNames.contains(name);
    }

    public final boolean containsPlain(String name) {
        return this.plainNames.contains(name);
    }
}
