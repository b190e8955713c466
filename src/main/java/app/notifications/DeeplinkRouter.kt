/*
 * Hands deep links reported by Airship to the app's DeeplinkProcessor, each wrapped in a Deeplink
 * tagged with a DeeplinkType. The type comes from whichever activity ActivityTracker reports as
 * current and from its lifecycle state. Before a link is stored, a GoIntoForeground event goes to
 * the web layer, but only if some activity is current.
 */
package app.notifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.deeplink2.DeeplinkProcessor
import app.event.dispatch.EventDispatcher
import app.lifecycle3.ActivityTracker
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkType
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.push.ui.inbox.LanneZaActivity
import com.urbanairship.iam.modal.ModalActivity
import com.urbanairship.actions.DeepLinkListener
import activity.WebAppActivity
import javax.inject.Inject

class DeeplinkRouter @Inject constructor(
    private val deeplinkStorage: DeeplinkProcessor,
    private val eventDispatcher: EventDispatcher,
) : DeepLinkListener {
    /**
     * Returns true on every call, so Airship is told the link was taken care of here.
     */
    override fun onDeepLink(deepLink: String): Boolean {
        notifyForeground()
        // Runs after notifyForeground, so the type reflects the activity as it is when the link
        // arrives.
        val deepLinkType = currentDeeplinkType()
        deeplinkStorage.handleDeeplink(Deeplink(deepLink, deepLinkType))
        return true
    }

    private fun notifyForeground() {
        if (ActivityTracker.getCurrentActivity() != null) {
            val event = NativeToWebEvent.GoIntoForeground
            eventDispatcher.dispatch(event)
        }
    }

    /**
     * LanneZaActivity gives INTERNAL whatever its state. A WebAppActivity or ModalActivity that is
     * STARTED or RESUMED gives PUSH_FOREGROUND, and one that is only CREATED gives PUSH. No
     * current activity or any other activity also gives PUSH.
     */
    private fun currentDeeplinkType(): DeeplinkType = when (val currentActivity = ActivityTracker.getCurrentActivity()) {
        is LanneZaActivity -> DeeplinkType.INTERNAL
        is WebAppActivity -> if (currentActivity.isStarted()) DeeplinkType.PUSH_FOREGROUND else DeeplinkType.PUSH
        is ModalActivity -> if (currentActivity.isStarted()) DeeplinkType.PUSH_FOREGROUND else DeeplinkType.PUSH
        else -> DeeplinkType.PUSH
    }

    /**
     * A null receiver or a missing lifecycle state counts as not started, so the result is false.
     */
    private fun LifecycleOwner?.isStarted(): Boolean = this?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: false
}
