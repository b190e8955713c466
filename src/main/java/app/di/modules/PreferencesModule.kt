package app.di.modules

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.prefs.AppPreferences
import com.talsarex.base.debug.CustomStorefrontConfig
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import storefront.StorefrontConfigProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Provides the custom storefront configuration and the default SharedPreferences.
 */
@Module
@InstallIn(SingletonComponent::class)
object PreferencesModule {

    /**
     * Provides the custom storefront config that is stored in the preferences.
     */
    @Provides
    fun provideCustomStorefrontStore(preferences: AppPreferences): StorefrontConfigProvider =
        CustomStorefrontProvider(preferences)

    /**
     * Provides the default SharedPreferences for the application.
     */
    fun provideDefaultPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Returns null when no custom storefront is stored; otherwise it decodes the stored JSON on
     * every call.
     */
    private class CustomStorefrontProvider(private val preferences: AppPreferences) : StorefrontConfigProvider {
        override fun get(): CustomStorefrontConfig? =
            preferences.customStorefront?.let { Json.decodeFromString<CustomStorefrontConfig>(it) }
    }

}
