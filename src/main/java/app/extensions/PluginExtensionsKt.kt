/*
 * Lets a Capacitor plugin reach the fragment manager of the activity its bridge holds.
 */
package app.extensions

import androidx.fragment.app.FragmentManager
import com.getcapacitor.Plugin

val Plugin.supportFragmentManager: FragmentManager
    get() = bridge.activity.supportFragmentManager
