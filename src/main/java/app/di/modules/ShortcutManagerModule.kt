package app.di.modules

import android.content.Context
import android.content.pm.ShortcutManager
import app.util.getSystemServiceOrFail

/**
 * Provides the ShortcutManager.
 */
object ShortcutManagerModule {

	/**
	 * Provides the system shortcut manager service.
	 */
	fun provideShortcutManager(context: Context): ShortcutManager
		= context.getSystemServiceOrFail(ShortcutManager::class.java)

}
