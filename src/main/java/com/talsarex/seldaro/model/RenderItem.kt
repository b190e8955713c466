/*
 * Bundles a product with its category, colour, finish and filter groups so it can pass through an
 * Android Parcel. The JSON render data has no built-in parcel form, so it goes through the custom
 * parceler below.
 */
package com.talsarex.seldaro.model

import android.os.Parcel
import android.os.Parcelable
import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.article.seldaro.FilterGroup
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray

/**
 * isRendered and filterGroups are var, so they can change after creation while still counting in
 * equals and hashCode.
 */
@Parcelize
data class RenderItem(val product: Product, val category: String, val color: String, var isRendered: Boolean = false, var filterGroups: List<FilterGroup> = emptyList(), val selverelRenderingData: @WriteWith<RenderingDataParceler> JsonArray? = null, val finish: String = "") :Parcelable

/** The render data is written as its JSON text and parsed back; null is written as a null string. */
internal object RenderingDataParceler : Parceler<JsonArray?> {
    /**
     * This throws if the stored text is not valid JSON or is not an array.
     */
    override fun create(parcel: Parcel): JsonArray? = parcel.readString()?.let { Json.parseToJsonElement(it).jsonArray }

    override fun JsonArray?.write(parcel: Parcel, flags: Int) = parcel.writeString(this?.toString())
}
