/*
 * Holds one consent flag under the JSON key "isConsentGranted", shaped like PushCampaign. It
 * round-trips through a Parcel as one int.
 */
package com.talsarex.base.rest.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SystemPushOptIn(
    @SerialName("isConsentGranted") val isGranted: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(if (isGranted) 1 else 0)
    }

    class SystemPushOptInCreator : Parcelable.Creator<SystemPushOptIn> {
        /**
         * Consumes exactly one int from the parcel's current position, matching the single
         * writeInt in writeToParcel; 0 gives false and any other value true.
         */
        override fun createFromParcel(parcel: Parcel): SystemPushOptIn =
            SystemPushOptIn(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<SystemPushOptIn?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SystemPushOptIn> = SystemPushOptInCreator()
    }
}
