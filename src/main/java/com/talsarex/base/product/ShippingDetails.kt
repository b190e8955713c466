/*
 * Carries two optional delivery texts for JSON and Parcel transport; being a plain class rather
 * than a data class, it supplies its own equals, hashCode and toString over both fields.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class ShippingDetails(val freeDeliveryText: String? = null,
                      val freeDeliveryConditionText: String? = null): Parcelable{

    override fun describeContents(): Int = 0

    /**
     * Equality compares only the two texts, consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShippingDetails) return false
        if (freeDeliveryText != other.freeDeliveryText) return false
        if (freeDeliveryConditionText != other.freeDeliveryConditionText) return false

        return true
    }

    /**
     * Combines both fields as a data class would, treating null as 0; for example, two null texts
     * give 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = freeDeliveryText?.hashCode() ?: 0
        result = 31 * result + (freeDeliveryConditionText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShippingDetails(freeShippingText=$freeDeliveryText, freeShippingCondition=$freeDeliveryConditionText)"
    }

    /**
     * writeString accepts null, so either text may be absent; the creator reads the strings back
     * in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out){
        writeString(freeDeliveryText)
        writeString(freeDeliveryConditionText)
    }

    class ShippingDetailsCreator: Parcelable.Creator<ShippingDetails>{
        override fun createFromParcel(parcel: Parcel): ShippingDetails {
            return ShippingDetails(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ShippingDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingDetails> = ShippingDetailsCreator()
    }

}
