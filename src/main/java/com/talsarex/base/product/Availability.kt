/*
 * Each constant carries its colour value. textRes maps AVAILABLE to the available label and any
 * other constant to the unavailable one.
 */
package com.talsarex.base.product

import app.resources4.Colors
import app.resources4.StringResources
import kotlinx.serialization.Serializable

/** Stock state of a variant. */
@Serializable
enum class Availability(val color: Int) {
    AVAILABLE(Colors.available),
    UNAVAILABLE(Colors.unavailable);

    /** The label a product list shows for it. */
    fun textRes(): Int = if (this == AVAILABLE) StringResources.product_availability_available_text
        else StringResources.product_availability_unavailable_text
}
