package com.talsarex.seldaro.model

import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.article.seldaro.FilterGroup
import kotlinx.serialization.Serializable

/** The products of a category in one colour, from the beauty-mirror API. */
@Serializable
data class ColorProducts(
    val color: String = "",
    val products: List<Product> = emptyList(),
    val filterGroups: List<FilterGroup> = emptyList(),
)
