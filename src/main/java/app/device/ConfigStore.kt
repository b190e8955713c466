/*
 * Because it is installed in the singleton component, callers receive the app-wide binding and not
 * one built per screen.
 */
package app.device

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Entry point through which AndroidVersion.getCurrentDeviceInfo() reaches the app's one AndroidVersion. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ConfigStore {
    fun getDeviceInfo(): AndroidVersion
}
