package com.talsarex.seldaro.model

/** A category of the category carousel; equal only to itself, as its flags change while it is shown. */
class MakeUpCategoryListItem(
    val id: String,
    val title: String,
    var selected: Boolean,
    var highlighted: Boolean,
)
