/*
 * Screens that extend this class set getLayoutResId and may override shouldShowBackButton.
 * onCreate then inflates the layout, keeps the binding and sets the up button.
 */
package commonui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.ui.LocaleActivity

/**
 * Base of the screens that set their content from a data-binding layout ([getLayoutResId]) and keep the binding in
 * [viewBinding]; the action bar shows a back button when [shouldShowBackButton] says so.
 */
abstract class BaseActivity : LocaleActivity() {

    /**
     * Set only in onCreate, so reading it earlier throws.
     */
    lateinit var viewBinding: ViewDataBinding

    abstract fun getLayoutResId(): Int

    open fun shouldShowBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, getLayoutResId())
        // Has no effect when the theme gives no action bar, because supportActionBar is then null.
        supportActionBar?.setDisplayHomeAsUpEnabled(shouldShowBackButton())
    }
}
