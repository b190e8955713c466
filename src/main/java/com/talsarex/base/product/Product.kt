package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A product of the beauty-mirror API with its variants. */
@Parcelize
@Serializable
data class Product(
    val code: String? = null,
    val name: String? = null,
    val brand: String? = null,
    val productLine: String? = null,
    val category: String? = null,
    val makeUpProductType: String? = null,
    val variants: List<Variant> = emptyList(),
) : Parcelable
