// Stand-in for Airship's PrivacyManager (urbanairship-core, not on Maven Central): called members only.
package com.urbanairship

class PrivacyManager {
    /**
     * Starts with no feature enabled, unlike Airship, whose privacy manager starts from the
     * features enabled in its config options.
     */
    var enabledFeatures: Int = FEATURE_NONE
        private set

    fun setEnabledFeatures(features: Int) {
        enabledFeatures = features
    }

    /** True when every given feature is enabled. */
    fun isEnabled(vararg features: Int): Boolean = features.all { it != FEATURE_NONE && enabledFeatures and it == it }

    companion object {
        const val FEATURE_NONE = 0
    }
}
