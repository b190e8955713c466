/*
 * Holds an article's review count, average rating, page count and per-star statistics.
 * kotlinx.serialization decodes it, mapping the JSON keys numPages and reviewStatistics onto
 * renamed properties. It is parceled by hand: writeToParcel and CREATOR must keep the same field
 * order. Each nullable field is written as a flag int, 0 for null or 1 for present, followed by
 * its value. The statistics list is written last, with its size first.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArticleReview(
    val reviewCount: Int? = null,
    val averageOverallRating: Double? = null,
    @SerialName("numPages")
    val pageCount: Int? = null,
    @SerialName("reviewStatistics")
    val _reviewStatistics: List<StarsCount> = emptyList(),
) : Parcelable {
    // Not written to the parcel; rebuilt from _reviewStatistics.
    val statistics: ReviewStatistics = ReviewStatistics(_reviewStatistics)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleReview> =
            object : Parcelable.Creator<ArticleReview> {
                // The flag is read inside each condition, so a 0 consumes only the flag. For
                // example, a reviewCount of 12 arrives as 1 then 12.
                override fun createFromParcel(parcel: Parcel): ArticleReview {
                    return ArticleReview(
                        reviewCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                        averageOverallRating = if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readDouble()
                        },
                        pageCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                        _reviewStatistics = mutableListOf<StarsCount>().apply {
                            // The size prefix gives the number of StarsCount entries to read, so a
                            // size of 0 yields an empty list.
                            repeat(parcel.readInt()) {
                                add(StarsCount.CREATOR.createFromParcel(parcel))
                            }
                        },
                    )
                }

                override fun newArray(size: Int): Array<ArticleReview?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null averageOverallRating writes a single 0 and no double, which is what createFromParcel
     * expects.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (reviewCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reviewCount)
        }
        if (averageOverallRating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(averageOverallRating)
        }
        if (pageCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pageCount)
        }
        // The size goes first so the reader knows how many items follow, and each item reuses the
        // caller's flags.
        out.writeInt(_reviewStatistics.size)
        for (item: StarsCount in _reviewStatistics) {
            item.writeToParcel(out, flags)
        }
    }
}
