package app.prefs

import android.os.Build
import com.talsarex.base.rest.api.UpdateDeviceRequestBody
import javax.inject.Inject

/** The device-update body with this build's versions. */
class UpdateDeviceRequestBodyFactory @Inject constructor(private val buildConfig: BuildConfigInfoProvider) {
    fun build(uid: String?, pushToken: String?, deviceId: String, countryCode: String): UpdateDeviceRequestBody {
        val info = buildConfig.get()
        return UpdateDeviceRequestBody("ANDROID", Build.VERSION.RELEASE, info.versionName, info.versionCode.toIntOrNull() ?: -1, countryCode, pushToken, deviceId, uid)
    }
}
