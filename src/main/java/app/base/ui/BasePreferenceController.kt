package app.base.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

/**
 * Base class for helpers that work through an injected fragment and
 * use its lifecycle scope, context and string resources.
 */
abstract class BasePreferenceController(injectedFragment: Fragment) {

    /**
     * lifecycleScope and requireContext are resolved from the fragment on every access;
     * requireContext throws while the fragment is detached.
     */
    val fragmentLazy: Lazy<Fragment> = lazy { injectedFragment }
    val fragment get() = fragmentLazy.value

    val lifecycleScope get() = fragment.lifecycleScope
    val requireContext get() = fragment.requireContext()

    fun getStringRes(resId: Int): String = fragment.getString(resId)
}
