/*
 * Wraps a list of looks from a JSON response and makes it Parcelable. Each look is written inline
 * with Look.writeToParcel after a count, with no class information, so reading uses Look.CREATOR
 * directly.
 */
package com.talsarex.seldaro.model.article.seldaro.look

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class LookResponse(
    val looks: List<Look> = emptyList()
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<Look>(size).apply {
                for (i in 0 until size) {
                    // This works only because writeToParcel writes each look inline; switching
                    // either side to readParcelable or writeParcelable alone breaks the pairing.
                    add(Look.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count is read first and sets how many looks the constructor reads.
        out.writeInt(looks.size)
        for (look in looks) {
            look.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LookResponse> {
            override fun createFromParcel(parcel: Parcel): LookResponse {
                return LookResponse(parcel)
            }

            override fun newArray(size: Int): Array<LookResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
