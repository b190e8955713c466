/*
 * Serialized by constant name, so renaming a constant stops older stored values from decoding.
 */
package com.talsarex.base.deeplinking

import kotlinx.serialization.Serializable

/**
 * Where a stored deeplink came from.
 */
@Serializable
enum class DeeplinkType {
    UNIVERSAL_LINK,
    INTERNAL,
    PUSH,
    PUSH_FOREGROUND,
}
