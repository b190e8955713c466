package app.features

import app.featureflags.Feature

/** The SDK's switchable features. */
enum class SdkFeature : Feature {
    APP_EVENT_CACHE;

    override fun key(): Any = name
}
