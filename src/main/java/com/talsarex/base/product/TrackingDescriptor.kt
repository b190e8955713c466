/*
 * Holds a provider and payload string pair, serialized by kotlinx.serialization under the keys
 * "provider" and "payload" and passed through Android Parcels. writeToParcel and the creator must
 * agree on field order.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackingDescriptor(
    @SerialName("provider") val provider: String?,
    @SerialName("payload") val payload: String?,
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * Either string may be null; writeString stores null, and readString returns it as null, so
     * nulls survive the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(provider)
        writeString(payload)
    }

    class TrackingDescriptorCreator : Parcelable.Creator<TrackingDescriptor> {
        override fun createFromParcel(parcel: Parcel): TrackingDescriptor =
            TrackingDescriptor(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<TrackingDescriptor?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingDescriptor> = TrackingDescriptorCreator()
    }
}
