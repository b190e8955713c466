package app.base.ui

import activity.WebAppActivity
import android.content.Context
import android.os.Bundle
import app.chucker.config.LocaleContextWrapper
import app.prefs.AppPreferences
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base class for activities whose content view is set through a generated layout binding.
 *
 * Subclasses supply [layoutId]; the binding is created in [onCreate] and kept in [binding].
 */
abstract class BindingActivity<B : ViewDataBinding> : WebAppActivity() {

    lateinit var binding: B

    abstract val layoutId: Int

    /**
     * The base context is wrapped with the stored locale before any resources are resolved, so the
     * whole activity uses it.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = AppPreferences.getInstance(newBase).locale
        super.attachBaseContext(LocaleContextWrapper.wrapContext(newBase, locale))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is assigned only after super.onCreate; reading it earlier throws because it is
        // lateinit.
        binding = DataBindingUtil.setContentView<B>(this, layoutId)
    }
}
