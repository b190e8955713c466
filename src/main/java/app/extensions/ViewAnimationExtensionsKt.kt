/*
 * Alpha fade helpers for views, built on one private helper that animates alpha and runs a
 * callback when the animation ends. fadeOutRunFadeIn chains them: it fades to 0, runs the action,
 * then fades back to 1. Durations default to the platform short animation time.
 */
package app.extensions

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.TextView
import app.animation2.AnimatorCallbacks

fun View.fadeIn(duration: Int = resources.getInteger(android.R.integer.config_shortAnimTime)) {
    animateAlphaWithListener(1f, duration) {}
}

fun View.fadeOut(duration: Int = resources.getInteger(android.R.integer.config_shortAnimTime)) {
    animateAlphaWithListener(0f, duration) {}
}

fun View.fadeOutRunFadeIn(
    action: () -> Unit,
    duration: Int = resources.getInteger(android.R.integer.config_shortAnimTime)
) {
    val action: () -> Unit = {
        action()
        animateAlphaWithListener(1f, duration) {}
    }

    animateAlphaWithListener(0f, duration, action)
}

fun TextView.setTextWithFade(text: String) {
    val action = { setText(text) }

    fadeOutRunFadeIn(action)
}

private fun View.animateAlphaWithListener(
    alpha: Float,
    duration: Int,
    action: () -> Unit
): ViewPropertyAnimator = animate()
    .alpha(alpha)
    .setDuration(duration.toLong())
    .setListener(object : AnimatorCallbacks {
        override fun onAnimationEnd(animator: Animator) {
            super.onAnimationEnd(animator)
            // The caller's action runs only after the default AnimatorCallbacks end handling.
            action()
        }
    })
