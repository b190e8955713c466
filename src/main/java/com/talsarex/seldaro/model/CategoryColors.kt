package com.talsarex.seldaro.model

import com.talsarex.base.product.Color
import kotlinx.serialization.Serializable

/** The colours of one make-up category, from the beauty-mirror API. */
@Serializable
data class CategoryColors(val category: String? = null, val colors: List<Color> = emptyList())
