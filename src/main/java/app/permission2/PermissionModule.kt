package app.permission2

import android.app.Activity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Permission bindings of the activities (camera for the scanner, the no-permission screen).
 */
@Module
@InstallIn(ActivityComponent::class)
object PermissionModule {
    @Provides
    fun providePermissionRequester(activity: Activity): PermissionRequester =
        PermissionFactory.validateHandler(ContextPermissionRequester(activity, PermissionFactory.createDefault()))

    @Provides
    fun providePermissionContext(activity: Activity): PermissionContext = PermissionContext(activity)

    @Provides
    fun providePermissionStrings(resources: app.strings2.ResourceProvider) = app.ui.strings.PermissionStringsMapper(resources)

    @Provides
    fun provideCloseDialogStrings() = app.ui.strings.CloseDialogStringsMapper()
}
