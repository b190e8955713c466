/*
 * Holds one look (image, title, description, products and optional render data), read from JSON
 * with the "image" key mapped to imageUrl, and carried between Android components as a Parcelable.
 * The parcel layout is four nullable strings, a product count, each product as a Parcelable, and
 * finally the render data as JSON text. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.talsarex.seldaro.model.article.seldaro.look

import android.os.Parcel
import android.os.Parcelable
import com.talsarex.base.product.Product
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray

@Serializable
data class Look(
    val id: String? = null,
    @SerialName("image")
    val imageUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    val products: List<Product> = emptyList(),
    val selverelRenderData: JsonArray? = null,
) : Parcelable {

    /**
     * Reads the layout back in order; a mismatch with writeToParcel shifts every later field, so a
     * written count of 2 must be followed by exactly two products.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<Product?>(size).apply {
                for (i in 0 until size) {
                    // Look's class loader is passed so the Product class can be found when
                    // unparcelling.
                    add(parcel.readParcelable(Look::class.java.classLoader))
                }
            } as List<Product>
        },
        parcel.readString()?.let { Json.parseToJsonElement(it).jsonArray }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(imageUrl)
        out.writeString(title)
        out.writeString(description)
        // The count goes first so the reader knows how many products follow.
        out.writeInt(products.size)
        for (product in products) {
            out.writeParcelable(product, flags)
        }
        // Paired with readString in the constructor, which reads this value back last as JSON text.
        // A null value is written and read as well.
        out.writeString(selverelRenderData?.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * recreating a parcelled Look.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Look> {
            override fun createFromParcel(parcel: Parcel): Look {
                return Look(parcel)
            }

            override fun newArray(size: Int): Array<Look?> {
                return arrayOfNulls(size)
            }
        }
    }
}
