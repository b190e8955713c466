package app.extensions

import androidx.fragment.app.FragmentManager
import com.getcapacitor.Plugin

/** The fragment manager of the activity that hosts the plugin's bridge. */
fun Plugin.getSupportFragmentManager2(): FragmentManager = activity.supportFragmentManager
