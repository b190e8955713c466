/*
 * Groups BuildVariant values into debug, dev release and release sets through extension
 * properties. The object exposes two of these checks. A variant outside a list is false for that
 * property, and each read builds its array anew and scans it.
 */
package app.device

import build.BuildVariant

/**
 * This is the union of the debug and dev release sets, so NOCIBE_RELEASE_DEV is true and
 * DOUGLAS_RELEASE is false.
 */
internal val BuildVariant.isDebugOrDevBuild: Boolean
    get() = this in arrayOf(
        BuildVariant.DOUGLAS_DEBUG,
        BuildVariant.DOUGLAS_RELEASE_DEV,
        BuildVariant.NOCIBE_DEBUG,
        BuildVariant.NOCIBE_RELEASE_DEV,
        BuildVariant.DOUGLAS_ES_RELEASE_DEV,
        BuildVariant.DOUGLAS_ES_DEBUG,
    )

internal val BuildVariant.isDebugBuild: Boolean
    get() = this in arrayOf(
        BuildVariant.DOUGLAS_DEBUG,
        BuildVariant.NOCIBE_DEBUG,
        BuildVariant.DOUGLAS_ES_DEBUG,
    )

internal val BuildVariant.isDevReleaseBuild: Boolean
    get() = this in arrayOf(
        BuildVariant.DOUGLAS_RELEASE_DEV,
        BuildVariant.DOUGLAS_ES_RELEASE_DEV,
        BuildVariant.NOCIBE_RELEASE_DEV,
    )

internal val BuildVariant.isReleaseBuild: Boolean
    get() = this in arrayOf(
        BuildVariant.DOUGLAS_RELEASE,
        BuildVariant.DOUGLAS_ES_RELEASE,
        BuildVariant.NOCIBE_RELEASE
    )

/**
 * The build checks: debug builds, and builds with developer features (debug or dev release).
 */
object BuildVariantChecks {
    // For example, DOUGLAS_ES_DEBUG is true and DOUGLAS_ES_RELEASE_DEV is false.
    fun isDebugVariant(buildVariant: BuildVariant): Boolean = buildVariant.isDebugBuild

    // This is true for both debug and dev release variants.
    fun isEnabled(buildVariant: BuildVariant): Boolean = buildVariant.isDebugOrDevBuild
}
