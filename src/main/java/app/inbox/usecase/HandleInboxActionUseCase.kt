/*
 * Routes an inbox action to the deeplink listener: app-event actions store their payload's url
 * entry, external-url actions store their url, and every other action type is only logged as a
 * warning.
 */
package app.inbox.usecase

import app.inbox2.InboxAction
import app.notifications.ZenvotoDeeplinkListener
import app.prefs.AppLogger

class HandleInboxActionUseCase @javax.inject.Inject constructor(private val zenvotoDeeplinkListener: ZenvotoDeeplinkListener) {
    fun handleAction(inboxAction: InboxAction) {
        when (inboxAction) {
            is InboxAction.AppEventAction -> {
                // A missing payload or url entry stores an empty string.
                zenvotoDeeplinkListener.storeDeeplink(inboxAction.payload?.get("url")?.toString().orEmpty())
            }
            is InboxAction.OpenExternalUrlAction -> {
                zenvotoDeeplinkListener.storeDeeplink(inboxAction.url.toString())
            }
            else -> {
                AppLogger.logWarning("HandleInboxActionsUseCase", "Inbox action model of type: ${inboxAction.type} are not supported!")
            }
        }
    }

    companion object
}
