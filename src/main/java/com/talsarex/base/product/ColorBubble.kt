/*
 * Pairs an optional variantId with an optional klecksImageUrl, both strings, decodable by
 * kotlinx.serialization and passed as a Parcel.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ColorBubble(
    val variantId: String? = null,
    val klecksImageUrl: String? = null
) : Parcelable {
    class ParcelCreator: Parcelable.Creator<ColorBubble> {
        override fun createFromParcel(parcel: Parcel): ColorBubble {
            return ColorBubble(
                variantId = parcel.readString(),
                klecksImageUrl = parcel.readString(),
            )
        }

        /**
         * Used when a parcel holds an array; slots start null until filled.
         */
        override fun newArray(size: Int): Array<ColorBubble?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Write order, variantId then klecksImageUrl, must match the reads in createFromParcel, since
     * parcels hold values by position, not by name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.variantId)
        out.writeString(this.klecksImageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorBubble> = ParcelCreator()
    }
}
