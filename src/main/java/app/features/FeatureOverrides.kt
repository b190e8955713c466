/*
 * Keeps one shared, mutable set of feature keys: enable adds a feature's key, disable removes it,
 * and isEnabled checks membership.
 */
package app.features

import app.featureflags.Feature

object FeatureOverrides {
	@JvmField
	var enabledFeatures: MutableSet<Any> = HashSet()

	@JvmStatic
	fun disable(feature: Feature) {
		enabledFeatures.remove(feature.key())
	}

	@JvmStatic
	fun enable(feature: Feature) {
		enabledFeatures.add(feature.key())
	}

	@JvmStatic
	fun isEnabled(feature: Feature): Boolean = enabledFeatures.contains(feature.key())
}
