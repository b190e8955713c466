package com.talsarex.seldaro.model

import android.os.Parcelable
import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.article.seldaro.FilterGroup
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.serialization.json.JsonArray

/**
 * isRendered and filterGroups are var yet part of equals and hashCode, so mutating them changes
 * equality and hash.
 */
@Parcelize
data class RenderItem(val product: Product, val category: String, val color: String, var isRendered: Boolean = false, var filterGroups: List<FilterGroup> = emptyList(), val selverelRenderingData: @RawValue JsonArray? = null, val finish: String = "") :Parcelable
