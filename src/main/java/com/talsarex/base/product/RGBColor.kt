/*
 * Holds a colour as three integer channels that can travel both as JSON, under the short keys r, b
 * and g, and through an Android Parcel, where the CREATOR field rebuilds it.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RGBColor(@SerialName("r") val red: Int = 0,
                    @SerialName("b") val blue: Int = 0,
                    @SerialName("g") val green: Int = 0): Parcelable{

    override fun describeContents(): Int = 0

    /**
     * Writes red, blue, green in constructor order; createFromParcel reads them back positionally,
     * so both sides must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(red)
        writeInt(blue)
        writeInt(green)
    }

    class RGBColorCreator: Parcelable.Creator<RGBColor>{
        override fun createFromParcel(parcel: Parcel): RGBColor {
            return RGBColor(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<RGBColor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RGBColor> = RGBColorCreator()
    }
}
