/*
 * Turns title and icon resource ids plus a URI string into a ShortcutInfo, with labels resolved
 * through ResourceProvider. Publishing assigns the whole list to the system ShortcutManager.
 */
package app.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import app.strings2.ResourceProvider

/**
 * Simple wrapper class which hides ShortcutManager Api
 */
class ShortcutManagerWrapper @javax.inject.Inject constructor(
    private val context: Context,
    private val resourcesDelegate: ResourceProvider,
    private val shortcutManager: ShortcutManager?
) : ShortcutWrapper {

    override fun createShortcut(
        id: String,
        shortTitle: Int,
        longTitle: Int,
        iconResId: Int,
        intentUri: String
    ) = ShortcutInfo.Builder(context, id)
        .setShortLabel(resourcesDelegate.getString(shortTitle))
        .setLongLabel(resourcesDelegate.getString(longTitle))
        .setIcon(Icon.createWithResource(context, iconResId))
        .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse(intentUri)))
        .build()

    override fun publishDynamicShortcuts(shortcuts: List<ShortcutInfo>) {
        // If no ShortcutManager was injected, the ?. makes this a no-op. Otherwise the assignment
        // replaces the full set of dynamic shortcuts.
        shortcutManager?.dynamicShortcuts = shortcuts
    }
}
