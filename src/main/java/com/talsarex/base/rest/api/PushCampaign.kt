/*
 * Holds one consent flag, read from and written to JSON as "isConsentGranted". It copies itself
 * through a Parcel as a single int.
 */
package com.talsarex.base.rest.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushCampaign(
    @SerialName("isConsentGranted") val isGranted: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Stored as one int, true as 1 and false as 0; createFromParcel reads any nonzero int back
        // as true.
        writeInt(if (isGranted) 1 else 0)
    }

    class PushCampaignCreator : Parcelable.Creator<PushCampaign> {
        override fun createFromParcel(parcel: Parcel): PushCampaign =
            PushCampaign(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<PushCampaign?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PushCampaign> = PushCampaignCreator()
    }
}
