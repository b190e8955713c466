/*
 * Turns an Android runtime permission name into prompt text, reading the title and body through
 * the injected ResourceProvider. Only the CAMERA, POST_NOTIFICATIONS and READ_EXTERNAL_STORAGE
 * permissions are mapped. Any other string throws IllegalArgumentException, so callers must pass
 * one of those three.
 */
package app.ui.strings

import android.Manifest
import app.permission2.StringResources
import app.strings2.ResourceProvider

class PermissionStringsMapper(
    private val resourcesDelegate: ResourceProvider
) {
    fun permissionStringsFor(permission: String): PermissionStrings {
        // Matching is exact string equality against the Manifest constants, so
        // "android.permission.CAMERA" selects the camera pair. Strings are looked up on every call
        // and are not cached.
        return when (permission) {
            Manifest.permission.CAMERA -> {
                PermissionStrings(
                    title = resourcesDelegate.getString(StringResources.camera_permission_title),
                    body = resourcesDelegate.getString(StringResources.camera_permission_body)
                )
            }

            Manifest.permission.POST_NOTIFICATIONS -> {
                PermissionStrings(
                    title = resourcesDelegate.getString(StringResources.push_permission_title),
                    body = resourcesDelegate.getString(StringResources.push_permission_body)
                )
            }

            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                PermissionStrings(
                    title = resourcesDelegate.getString(StringResources.storage_permission_title),
                    body = resourcesDelegate.getString(StringResources.storage_permission_body)
                )
            }

            else -> throw IllegalArgumentException("Unsupported permission mapping request")
        }
    }
}
