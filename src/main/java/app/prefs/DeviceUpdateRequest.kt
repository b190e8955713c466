/*
 * Builds an update request body for an Android device from the values it holds plus per-call
 * identifiers.
 */
package app.prefs

import com.talsarex.base.rest.api.UpdateDeviceRequestBody

class DeviceUpdateRequest(
    private val osVersion: String,
    private val buildNumber: Int?,
    private val deviceModel: String?
) {
    companion object {
        private const val DEFAULT_CODE = -1
    }

    /**
     * Passes arguments by position with the platform fixed as "ANDROID"; a null model becomes ""
     * and a null build number becomes -1.
     */
    fun toRequestBody(
        appVersion: String?,
        pushToken: String,
        deviceId: String,
        countryCode: String
    ) = UpdateDeviceRequestBody(
        "ANDROID",
        osVersion,
        deviceModel ?: "",
        buildNumber ?: DEFAULT_CODE,
        countryCode,
        pushToken,
        deviceId,
        appVersion
    )
}
