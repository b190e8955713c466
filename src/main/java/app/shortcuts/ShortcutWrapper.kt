/*
 * Declares the launcher-shortcut calls: createShortcut builds one ShortcutInfo from two titles, an
 * icon resource and an intent URI, and publishDynamicShortcuts publishes a list of them.
 */
package app.shortcuts

import android.content.pm.ShortcutInfo

/**
 * Builds and publishes launcher shortcuts.
 */
interface ShortcutWrapper {
    fun createShortcut(id: String, shortTitle: Int, longTitle: Int, iconResId: Int, intentUri: String): ShortcutInfo

    fun publishDynamicShortcuts(shortcuts: List<ShortcutInfo>)
}
