/*
 * Decoded by constant name; with default settings an unknown status string fails to decode instead
 * of mapping to a constant.
 */
package com.talsarex.forced_update.data

import kotlinx.serialization.Serializable

/**
 * The app status that the forced-update service answers.
 */
@Serializable
enum class StatusApiModel {
    UPDATE_RECOMMENDED,
    UPDATE_REQUIRED,
    NO_UPDATE_NEEDED,
}
