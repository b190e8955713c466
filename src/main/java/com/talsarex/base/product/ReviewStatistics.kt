/*
 * Wraps a list of per-rating counts for JSON and Parcel transport; the parcel form is a size
 * followed by each StarsCount written by its own writeToParcel, which the creator reads back
 * through StarsCount.CREATOR.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ReviewStatistics(val statistics: List<StarsCount>): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The count prefix tells createFromParcel how many entries to read; zero yields an empty
        // list.
        writeInt(statistics.size)
        statistics.forEach {
            it.writeToParcel(this, flags)
        }
    }

    class ReviewStatisticsCreator: Parcelable.Creator<ReviewStatistics>{
        override fun createFromParcel(parcel: Parcel): ReviewStatistics {
            val size = parcel.readInt()
            val list = mutableListOf<StarsCount>()
            (0 until size).forEach { _ ->
                list.add(StarsCount.CREATOR.createFromParcel(parcel))
            }
            return ReviewStatistics(list)
        }

        override fun newArray(size: Int): Array<ReviewStatistics?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewStatistics> = ReviewStatisticsCreator()
    }

}
