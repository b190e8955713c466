/*
 * Hand-written Parcelable for the single text value: writeString on the way out and readString on
 * the way back preserve null, so both must change together if fields are added.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** Part of a product variant. */
@Serializable
data class GiveAwayDetails(val text: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiveAwayDetails> = object : Parcelable.Creator<GiveAwayDetails> {
            override fun createFromParcel(parcel: Parcel): GiveAwayDetails = GiveAwayDetails(parcel.readString())

            override fun newArray(size: Int): Array<GiveAwayDetails?> = arrayOfNulls(size)
        }
    }
}
