/*
 * Closed set of features whose name strings travel in intents and are parsed back by
 * featureFromName.
 */
package app.permission2

sealed class Feature(val name: String) {
    object SeldaRoFeature : Feature("beauty_mirror")
    object SylaRexFeature : Feature("skin_analysis")
    object PushNotificationsFeature : Feature("push_notifications")
    object TextCodeScannerFeature : Feature("text_code_scanner")
}
