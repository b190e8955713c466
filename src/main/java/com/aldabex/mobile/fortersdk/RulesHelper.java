/*
 * Looks up named rules in the config holder kept by the DeviceIds singleton. findRule and
 * getRuleValues return null when there is no holder or no matching result. checkRule also requires
 * checkState(false) to pass. isBlocked is checkRule's negation, so a missing holder or a failed
 * state check counts as blocked.
 */
package com.aldabex.mobile.fortersdk;

public abstract class RulesHelper {
    public static FeatureConfig findRule(String ruleName) {
        ConfigHolder latestConfigHolder = DeviceIds.getInstance().getConfigHolder();
        if (latestConfigHolder != null) {
            return latestConfigHolder.findConfigItem(ruleName);
        }
        return null;
    }

    public static boolean checkRule(String ruleName, String returnIfNotFound) {
        ConfigHolder latestConfigHolder = DeviceIds.getInstance().getConfigHolder();
        // Both conditions must hold; otherwise the rule is treated as failed and isBlocked returns
        // true.
        if (DeviceIds.getInstance().checkState(false) && latestConfigHolder != null) {
            return ConfigUtils.isNotServerError(ConfigUtils.getConfigValue(latestConfigHolder, ruleName, returnIfNotFound));
        }
        return false;
    }

    public static boolean isBlocked(String ruleName, String returnIfNotFound) {
        return !checkRule(ruleName, returnIfNotFound);
    }

    public static KeyOverride[] getRuleValues(String ruleName) {
        FeatureConfig feature = findRule(ruleName);
        // Values are returned only when the rule exists, its priority passes isServerErrorText and
        // keysOverride is not empty by ValueUtils; in every other case the result is null.
        if (feature != null && ConfigUtils.isServerErrorText(feature.priority)) {
            KeyOverride[] values = feature.keysOverride;
            if (!ValueUtils.isEmpty(values)) {
                return values;
            }
        }
        return null;
    }
}
