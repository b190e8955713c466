package com.talsarex.hybrid.cart

import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the latest known cart count.
 */
@CapacitorPlugin
class CartPlugin : Plugin() {

    /**
     * Starts at 0 until the web sends a count.
     */
    private val _count = MutableStateFlow(0)
    val count: StateFlow<Int> = _count

    /**
     * Updates the cart count with the given value.
     */
    @PluginMethod
    fun updateCartCount(call: PluginCall) {
        // A missing or non-integer "count" resets the cart count to 0 rather than rejecting the
        // call.
        val count = call.getInt("count") ?: 0

        _count.value = count
        call.resolve()
    }
}
