/*
 * Provides the storefront history repository to the singleton graph, backed by the app's default
 * shared preferences.
 */
package com.talsarex.main.ui.settings

import android.content.Context
import app.coroutines.DispatcherHolder
import app.di.modules.PreferencesModule
import app.storefront.StorefrontHistoryRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** Bindings of the settings' debug screens: the custom storefront history, kept in the default preferences. */
@Module
@InstallIn(SingletonComponent::class)
object SettingsModule {
    /**
     * Has no scope, so each injection gets a new repository. All of them read and write the same
     * default preferences.
     */
    @Provides
    fun provideStorefrontHistoryRepository(@ApplicationContext context: Context, dispatchers: DispatcherHolder) =
        StorefrontHistoryRepository(PreferencesModule.provideDefaultPreferences(context), dispatchers)
}
