/*
 * Maps an opt-in flag to the handler: true enables push consent, false disables it.
 */
package notify.push

import app.push.permission.PushPermissionViewModel

class PushPermissionSetter @javax.inject.Inject constructor(
    private val pushPermissionHandler: PushPermissionViewModel
) {
    fun setPushPermission(isOptedIn: Boolean) {
        if (isOptedIn) {
            pushPermissionHandler.enablePushConsent()
        } else {
            pushPermissionHandler.disablePushConsent()
        }
    }
}
