/*
 * Supplies a FragmentManager that is either read from a plugin on each access or assigned later by
 * the caller.
 */
package app.screen

import androidx.fragment.app.FragmentManager
import app.extensions.supportFragmentManager
import com.getcapacitor.Plugin

sealed class FragmentSource {
  class PluginFragmentSource(val plugin: Plugin) : FragmentSource() {
    override val fragment get() = plugin.supportFragmentManager
  }

  class HeldFragmentSource : FragmentSource() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    override lateinit var fragment: FragmentManager
  }

  abstract val fragment: FragmentManager
}
