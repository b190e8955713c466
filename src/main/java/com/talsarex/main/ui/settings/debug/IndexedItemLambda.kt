package com.talsarex.main.ui.settings.debug

/**
 * Applies [key] to the item at the given index.
 */
class IndexedItemLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Any?, Any?> {
    /**
     * The index arrives untyped and must be a Number; a non-number throws ClassCastException and
     * an index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Any?): Any? = key(items[(index as Number).toInt()])
}
