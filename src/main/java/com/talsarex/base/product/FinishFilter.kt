/*
 * Parcels the single name by hand: one writeString out, one readString back, with null kept, so
 * any added field needs matching writes and reads in the same order.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** Part of a product variant. */
@Serializable
data class FinishFilter(val name: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinishFilter> = object : Parcelable.Creator<FinishFilter> {
            override fun createFromParcel(parcel: Parcel): FinishFilter = FinishFilter(parcel.readString())

            override fun newArray(size: Int): Array<FinishFilter?> = arrayOfNulls(size)
        }
    }
}
