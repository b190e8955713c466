package app.feedback

import app.device.AndroidVersion
import app.prefs.DeviceInfo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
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
}
