package app.prefs

/**
 * Build configuration information
 */
data class BuildConfigInfo(
    val versionCode: String,
    val versionName: String,
    val packageName: String,
    val buildType: String
)
