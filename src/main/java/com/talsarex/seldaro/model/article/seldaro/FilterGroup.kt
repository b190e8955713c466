/*
 * A named, styled group of finish filters that can be parcelled or read from JSON, where the list
 * sits under the key filters. A missing key gives an empty list, while an explicit null gives
 * null.
 */
package com.talsarex.seldaro.model.article.seldaro

import android.os.Parcelable
import com.talsarex.base.product.FinishFilter
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FilterGroup(
    val name: String? = null,
    val filterStyle: String? = null,
    @SerialName("filters")
    val finishFilters: List<FinishFilter>? = emptyList()
) : Parcelable
