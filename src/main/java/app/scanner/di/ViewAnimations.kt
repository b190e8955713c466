@file:JvmName("ViewAnimations")

package app.scanner.di

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

// Fades the view out when fadeOut is true, otherwise restores full opacity almost instantly.
fun View.fadeView(fadeOut: Boolean) {
    // Fading in takes 1 ms rather than 0, and it still cancels a running fade-out on the same
    // property.
    val targetAlpha = if (fadeOut) 0f else 1f
    val duration = if (fadeOut) 300L else 1L
    animate()
        .setDuration(duration)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .alpha(targetAlpha)
        .start()
}
