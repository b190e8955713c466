/*
 * Suspending contract that checks a permission or requests it only when it is missing.
 */
package app.permission2

interface PermissionRequester {

    suspend fun isPermissionGranted(permission: Permission): Boolean

    suspend fun requestPermissionIfMissing(
        permission: Permission,
        action: () -> Unit = {},
    ): PermissionOutcome
}
