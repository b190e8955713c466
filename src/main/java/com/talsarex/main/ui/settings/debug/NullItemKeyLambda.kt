package com.talsarex.main.ui.settings.debug

/**
 * Returns null for every list item.
 */
object NullItemKeyLambda : Function1<Any?, Nothing?> {
    /**
     * A null key makes the list fall back to position-based identity for every item.
     */
    override fun invoke(item: Any?): Nothing? = null
}
