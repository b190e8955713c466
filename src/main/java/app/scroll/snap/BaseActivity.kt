package app.scroll.snap

import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import app.base.ui.BindingActivity

/**
 * A data-bound activity hosting its own navigation graph.
 */
abstract class BaseActivity : BindingActivity<ViewDataBinding>() {
    abstract fun provideNavController(): NavController
}
