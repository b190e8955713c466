package app.scroll.snap

import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import app.base.ui.BindingActivity

/**
 * A data-bound activity hosting its own navigation graph (written from its caller, the beauty mirror
 * screen: it gives the layout and the nav controller of its host).
 */
abstract class BaseActivity : BindingActivity<ViewDataBinding>() {
    abstract fun provideNavController(): NavController
}
