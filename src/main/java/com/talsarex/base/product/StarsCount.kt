/*
 * Pairs a star rating, serialized under the key ratingValue, with how many reviews gave it, and
 * moves the pair through a Parcel as two ints.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StarsCount(@SerialName("ratingValue") val rating: Int = 0,
                      val count: Int = 0): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Rating is written before count, and createFromParcel reads them in that order;
     * ReviewStatistics writes entries back to back, so each must use exactly these two ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(rating)
        writeInt(count)
    }


    class StarsCountCreator: Parcelable.Creator<StarsCount>{
        override fun createFromParcel(parcel: Parcel): StarsCount {
            return StarsCount(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<StarsCount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StarsCount> = StarsCountCreator()
    }

}
