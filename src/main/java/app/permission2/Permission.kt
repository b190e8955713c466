/*
 * Closed set of permissions; each name is the Android permission string that PermissionChecker
 * checks and requests.
 */
package app.permission2

sealed class Permission(val name: String) {
    object CameraPermission : Permission("android.permission.CAMERA")
    object LocationPermission : Permission("android.permission.ACCESS_FINE_LOCATION")
    object NotificationPermission : Permission("android.permission.POST_NOTIFICATIONS")
}
