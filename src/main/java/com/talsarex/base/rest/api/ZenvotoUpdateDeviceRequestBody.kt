/*
 * Request body pairing a cdcUid string with the two consent objects, serialized to JSON under the
 * keys "cdcUid", "systemPushOptIn" and "pushCampaign". In a Parcel it is the string followed by
 * each nested object's int, read back in the same order.
 */
package com.talsarex.base.rest.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZenvotoUpdateDeviceRequestBody(
    @SerialName("cdcUid") val cdcId: String,
    val systemPushOptIn: SystemPushOptIn,
    val pushCampaign: PushCampaign,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(cdcId)
        // Nested objects write inline rather than through writeParcelable, so no class name is
        // stored and the creator must call each nested CREATOR directly in this order.
        systemPushOptIn.writeToParcel(this, flags)
        pushCampaign.writeToParcel(this, flags)
    }

    class ZenvotoUpdateDeviceRequestBodyCreator : Parcelable.Creator<ZenvotoUpdateDeviceRequestBody> {
        override fun createFromParcel(parcel: Parcel): ZenvotoUpdateDeviceRequestBody =
            ZenvotoUpdateDeviceRequestBody(
                parcel.readString()!!,
                SystemPushOptIn.CREATOR.createFromParcel(parcel),
                PushCampaign.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<ZenvotoUpdateDeviceRequestBody?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ZenvotoUpdateDeviceRequestBody> = ZenvotoUpdateDeviceRequestBodyCreator()
    }
}
