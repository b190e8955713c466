package app.screen

import com.getcapacitor.Plugin
import javax.inject.Inject

/** Gives the fragment manager of the activity that hosts a plugin's bridge. */
class PluginFragmentManagerProvider @Inject constructor() {
    operator fun get(plugin: Plugin): FragmentSource = FragmentSource.PluginFragmentSource(plugin)
}
