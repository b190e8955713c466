package com.talsarex.seldaro.model

/** The category list of the colour screen (written from its callers). */
data class MakeUpCategories(val categories: List<MakeUpCategoryListItem>)
