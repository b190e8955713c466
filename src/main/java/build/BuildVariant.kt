/*
 * Nine variants, three per flavour. The extensions below classify a variant by its name suffix:
 * any _DEBUG value counts as isGoogle, any _RELEASE_DEV value as isGoogleTrial, and plain release
 * values as neither.
 */
package build

/**
 * The app's flavour and build type.
 */
enum class BuildVariant {
    DOUGLAS_DEBUG, DOUGLAS_RELEASE_DEV, DOUGLAS_RELEASE,
    DOUGLAS_ES_DEBUG, DOUGLAS_ES_RELEASE_DEV, DOUGLAS_ES_RELEASE,
    NOCIBE_DEBUG, NOCIBE_RELEASE_DEV, NOCIBE_RELEASE,
}

/** A debug build. */
val BuildVariant.isGoogle: Boolean get() = name.endsWith("_DEBUG")

/** A release build against the development backends. */
val BuildVariant.isGoogleTrial: Boolean get() = name.endsWith("_RELEASE_DEV")
