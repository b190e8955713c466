/*
 * Carries an optional priority and optional code and hex strings, sent between Android components
 * as a Parcel or decoded with kotlinx.serialization.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Color(

    val priority: Int? = null,
    val code: String? = null,
    val hex: String? = null,
) : Parcelable {
    class ParcelCreator: Parcelable.Creator<Color> {
        override fun createFromParcel(parcel: Parcel): Color {
            return Color(
                priority =
                if (parcel.readInt() == 0) null
                else parcel.readInt(),
                code = parcel.readString(),
                hex = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Color?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Priority 5 writes 1 then 5; null writes only 0, so the reader stays aligned for code and
        // hex.
        priority?.let {
            out.writeInt(1)
            out.writeInt(priority)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(this.code)
        out.writeString(this.hex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Color> = ParcelCreator()
    }
}
