/*
 * Holds the device and app details sent in a device update, serializable with
 * kotlinx.serialization and passable between Android components as a Parcelable.
 */
package com.talsarex.base.rest.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only deviceId is renamed when serialized, using its SerialName key.
 */
@Serializable
@Parcelize
data class UpdateDeviceRequestBody(
    val osName: String,
    val osVersion: String,
    val appVersion: String,
    val appVersionBuild: Int,
    val countryCode: String?,
    val pushToken: String?,
    @SerialName("accengageDeviceID")
    val deviceId: String?,
    val uid: String?
) : Parcelable
