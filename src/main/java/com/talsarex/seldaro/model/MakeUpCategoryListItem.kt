package com.talsarex.seldaro.model

/** A category of the category carousel. */
data class MakeUpCategoryListItem(
    val id: String,
    val title: String,
    var selected: Boolean,
    var highlighted: Boolean,
)
