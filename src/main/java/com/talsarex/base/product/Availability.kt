package com.talsarex.base.product

import kotlinx.serialization.Serializable

/** Stock state of a variant (written from its callers). */
@Serializable
enum class Availability {
    AVAILABLE,
    UNAVAILABLE,
}
