/*
 * Hilt module that gives a new AddCalendarEntry and a new CalendarMessageParser on each injection,
 * since neither binding is scoped.
 */
package calendar

import android.content.Context
import app.prefs.AppPreferences
import app.strings2.ResourceProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Bindings of the beauty-service booking (BeautyServiceBookingPlugin's entry points).
 */
@Module
@InstallIn(SingletonComponent::class)
object CalendarModule {
    /**
     * ResourceProvider is built here from the application context and the AppPreferences instance
     * for that context. As a result, every AddCalendarEntry gets its own new provider.
     */
    @Provides
    fun provideAddCalendarEntry(@ApplicationContext context: Context): AddCalendarEntry =
        AddCalendarEntry(context, ResourceProvider(context, AppPreferences.getInstance(context)))

    @Provides
    fun provideCalendarMessageParser(): CalendarMessageParser = CalendarMessageParser()
}
