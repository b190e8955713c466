/*
 * Single-value enum that ties the store to a drawable badge id, which imageFormat returns.
 */
package appstore

import androidx.annotation.DrawableRes
import app.resources7.DrawableIds

/**
 * The store the app is installed from, with its badge.
 */
enum class AppStore(@DrawableRes private val badge: Int) {
    GOOGLE_PLAY(DrawableIds.google_play_badge);

    @DrawableRes
    fun imageFormat(): Int = badge
}
