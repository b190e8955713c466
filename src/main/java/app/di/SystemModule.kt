/*
 * Provides the system NotificationManager, the private PushPreferences SharedPreferences file and
 * a ZenvotoField derived from the stored locale.
 */
package app.di

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import build.BuildVariant
import build.isGoogle
import build.isGoogleTrial
import zenvoto.fields.ZenvotoField
import app.prefs.AppPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class SystemModule {
    /**
     * The country comes from the preferences' locale; the flag is true when buildVariant.isGoogle
     * or isGoogleTrial holds.
     */
    @Provides
    fun provideNotificationSettings(
        buildVariant: BuildVariant,
        ntsPreferences: AppPreferences
    ): ZenvotoField = ZenvotoField.fromCountry(
        ntsPreferences.locale.country,
        buildVariant.isGoogle || buildVariant.isGoogleTrial
    )

    @Provides
    fun provideNotificationManager(@ApplicationContext context: Context): NotificationManager {
        // getSystemService returns an untyped value, so the cast to NotificationManager is
        // required.
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences("PushPreferences", Context.MODE_PRIVATE)
    }
}
