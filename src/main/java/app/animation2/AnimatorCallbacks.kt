package app.animation2

import android.animation.Animator

/**
 * Animator listener whose callbacks default to doing nothing, so implementers
 * only override the ones they need.
 */
public interface AnimatorCallbacks : Animator.AnimatorListener {
    /**
     * Empty defaults let an object literal override only the needed callback, for example
     * onAnimationEnd alone.
     */
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
