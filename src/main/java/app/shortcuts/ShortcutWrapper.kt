package app.shortcuts

import android.content.pm.ShortcutInfo

/**
 * Builds and publishes launcher shortcuts (written from its callers: DynamicShortcuts, ShortcutManagerWrapper).
 */
interface ShortcutWrapper {
    fun createShortcut(id: String, shortTitle: Int, longTitle: Int, iconResId: Int, intentUri: String): ShortcutInfo

    fun publishDynamicShortcuts(shortcuts: List<ShortcutInfo>)
}
