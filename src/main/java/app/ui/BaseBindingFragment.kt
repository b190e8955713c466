/*
 * Inflates the subclass's data-binding layout, stores the binding, and hands it to setUpViews once
 * the view exists.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingFragment<Binding : ViewDataBinding> : Fragment(), ViewBindingHost {

    /**
     * This is assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the layout given by getLayoutId() as a data binding and returns its root
        viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)

        // Passing false for attaching leaves the fragment manager to add this root to the
        // container.
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because this runs after onCreateView, viewBinding is always initialized here.
        setUpViews(viewBinding)
    }
}
