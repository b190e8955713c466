/*
 * Pairs an optional code with an optional name, serializable with kotlinx.serialization and passed
 * as a Parcel through the companion CREATOR.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CategoryPath(val code: String? = null,
                        val name: String? = null
): Parcelable {
    class ParcelCreator: Parcelable.Creator<CategoryPath> {
        override fun createFromParcel(parcel: Parcel): CategoryPath {
            // Reads code before name, matching writeToParcel; swapping either side would silently
            // exchange the two values.
            return CategoryPath(
                code = parcel.readString(),
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CategoryPath?> = arrayOfNulls(size)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.code)
        out.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryPath> = ParcelCreator()
    }
}
