/*
 * Parcels the single type string by hand, null included; writeToParcel and createFromParcel must
 * keep the same field order.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** Part of a product variant. */
@Serializable
data class Flag(val type: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Flag> = object : Parcelable.Creator<Flag> {
            override fun createFromParcel(parcel: Parcel): Flag = Flag(parcel.readString())

            override fun newArray(size: Int): Array<Flag?> = arrayOfNulls(size)
        }
    }
}
