package app.feedback

import android.content.Context
import app.device.AndroidVersion
import app.prefs.DeviceInfo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ui.feedback.EmailValidator

/** The feedback form's collaborators that have no injectable constructor. */
@Module
@InstallIn(SingletonComponent::class)
object FeedbackModule {
    @Provides
    @Singleton
    fun provideAndroidVersion() = AndroidVersion()

    @Provides
    fun provideDeviceInfo() = DeviceInfo()

    @Provides
    fun provideEmailValidator() = EmailValidator()

    /** The feedback message reads the device's settings through the application's context. */
    @Provides
    fun provideContext(@ApplicationContext context: Context): Context = context
}
