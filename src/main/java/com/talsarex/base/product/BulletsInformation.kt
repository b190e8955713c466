/*
 * Holds two optional strings that kotlinx.serialization can decode and Android can pass as a
 * Parcel; writeToParcel and ParcelCreator must move the fields in the same order.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class BulletsInformation(
    val first: String? = null,
    val second: String? = null
) : Parcelable {
    class ParcelCreator: Parcelable.Creator<BulletsInformation> {
        override fun createFromParcel(parcel: Parcel): BulletsInformation {
            return BulletsInformation(
                first = parcel.readString(),
                second = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BulletsInformation?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.first)
        out.writeString(this.second)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BulletsInformation> = ParcelCreator()
    }
}
