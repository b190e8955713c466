/*
 * Opening the inbox first dispatches a go-into-foreground event to the web layer. It then launches
 * a coroutine on the injected scope that loads the base URL, builds the inbox URL and hands it to
 * the deeplink processor as a PUSH deeplink.
 */
package app.deeplink

import app.deeplink2.DeeplinkProcessor
import app.event.dispatch.EventDispatcher
import app.factory.ServiceRepository
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkType
import com.talsarex.hybrid.event.NativeToWebEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class InboxDeeplinkHandler @Inject constructor(
    private val deeplinkStorage: DeeplinkProcessor,
    private val remoteServicesProvider: ServiceRepository,
    private val ioCoroutineScope: CoroutineScope,
    private val eventDispatcher: EventDispatcher
) : Navigator {

    override fun openInbox(messageId: String?) {
        dispatchForegroundEvent()
        ioCoroutineScope.launch {
            val baseUrl = remoteServicesProvider.loadBaseUrl()
            // A null or blank messageId falls back to the plain inbox path. For example, base B
            // and id 42 give "Bnative/inbox?messageId=42". The base is joined with no separator,
            // so it must end with a slash.
            val inboxUrl = messageId?.let {
                if (it.isNotBlank()) "${baseUrl}native/inbox?messageId=$messageId"
                else null
            } ?: "${baseUrl}native/inbox"
            deeplinkStorage.handleDeeplink(Deeplink(inboxUrl, DeeplinkType.PUSH))
        }
    }

    fun dispatchForegroundEvent() {
        eventDispatcher.dispatch(NativeToWebEvent.GoIntoForeground)
    }

    companion object
}
