package app.event

import com.talsarex.seldaro.util.Consumable

/** One-shot state event of the beauty-mirror screens. */
typealias ColorListState = Consumable<Any?>
