/*
 * Two-step contract: the host gives the layout id to inflate, then receives the resulting binding
 * to set up its views.
 */
package app.ui

import androidx.databinding.ViewDataBinding

/**
 * A screen built from a data-binding layout: the layout to inflate, and the set-up of its views once bound.
 */
interface ViewBindingHost {
    fun getLayoutId(): Int

    fun setUpViews(binding: ViewDataBinding)
}
