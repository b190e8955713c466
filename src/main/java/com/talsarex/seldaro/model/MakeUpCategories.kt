package com.talsarex.seldaro.model

/** The category list of the colour screen. */
data class MakeUpCategories(val categories: List<MakeUpCategoryListItem>)
