package app.features

import app.featureflags.Feature

/** The SDK's switchable features (written from PendingEventBuffer, which asks FeatureOverrides for APP_EVENT_CACHE). */
enum class SdkFeature : Feature {
    APP_EVENT_CACHE;

    override fun key(): Any = name
}
