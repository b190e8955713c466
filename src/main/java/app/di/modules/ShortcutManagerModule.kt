package app.di.modules

import android.content.Context
import android.content.pm.ShortcutManager
import app.util.getSystemServiceOrFail
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Provides the ShortcutManager.
 */
@Module
@InstallIn(SingletonComponent::class)
object ShortcutManagerModule {

	/**
	 * Provides the system shortcut manager service.
	 */
	@Provides
	fun provideShortcutManager(@ApplicationContext context: Context): ShortcutManager
		= context.getSystemServiceOrFail(ShortcutManager::class.java)

}
