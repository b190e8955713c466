package app.services

import app.prefs.BuildConfigInfoProvider
import javax.inject.Inject

/**
 * The app's build data that the web page asks for through SettingsPlugin.getAppInfo.
 */
class AppInfoClient @Inject constructor(private val buildConfig: BuildConfigInfoProvider) {
    fun appInfo(): Map<String, String> = buildConfig.get().run {
        mapOf("versionName" to versionName, "versionCode" to versionCode, "packageName" to packageName, "buildType" to buildType)
    }
}
