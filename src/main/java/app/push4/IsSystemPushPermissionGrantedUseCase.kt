/*
 * Answers whether the notification permission is granted by blocking the calling thread until the
 * suspending PermissionRequester check returns.
 */
package app.push4

import app.permission2.Permission
import app.permission2.PermissionRequester
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

class IsSystemPushPermissionGrantedUseCase @Inject constructor(private val permissionContract: PermissionRequester) {
    fun isSystemPushPermissionGranted(): Boolean {
        return runBlocking {
            permissionContract.isPermissionGranted(Permission.NotificationPermission)
        }
    }
}
