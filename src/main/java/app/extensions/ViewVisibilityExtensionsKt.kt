package app.extensions

import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

/** Runs a visibility change of this view as a fade in its parent. */
fun View.animateVisibility(change: () -> Unit) {
    (parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it, Fade()) }
    change()
}
