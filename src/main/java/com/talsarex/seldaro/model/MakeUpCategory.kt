package com.talsarex.seldaro.model

import kotlinx.serialization.Serializable

/** A make-up category as the beauty-mirror API sends it. */
@Serializable
data class MakeUpCategory(val id: String, val title: String)
