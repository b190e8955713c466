/*
 * Turns name strings, such as those launchNoPermission puts in intents, back into Permission and
 * Feature objects. A string that matches no branch throws IllegalArgumentException.
 */
package app.permission2

fun String.permissionFromName() = when (this) {
    Permission.CameraPermission.name -> Permission.CameraPermission
    Permission.NotificationPermission.name -> Permission.NotificationPermission
    else -> throw IllegalArgumentException("Unknown permission: $this")
}

fun String.featureFromName() = when (this) {
    Feature.SeldaRoFeature.name -> Feature.SeldaRoFeature
    Feature.SylaRexFeature.name -> Feature.SylaRexFeature
    Feature.TextCodeScannerFeature.name -> Feature.TextCodeScannerFeature
    Feature.PushNotificationsFeature.name -> Feature.PushNotificationsFeature
    else -> throw IllegalArgumentException("Unknown feature: $this")
}
