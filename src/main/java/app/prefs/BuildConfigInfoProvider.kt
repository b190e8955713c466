package app.prefs

/**
 * Supplies the build configuration (version, package, build type).
 */
interface BuildConfigInfoProvider {
    fun get(): BuildConfigInfo
}
