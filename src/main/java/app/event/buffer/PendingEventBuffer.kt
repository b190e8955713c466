package app.event.buffer

import android.content.Context
import app.features.SdkFeature
import app.features.FeatureOverrides
import org.json.JSONObject
import po.EventHandler

/**
 * Buffers events while [SdkFeature.APP_EVENT_CACHE] is enabled and no [EventHandler] delegate is configured;
 * otherwise forwards them to the delegate.
 */
open class PendingEventBuffer : EventHandler {
    /**
     * Each entry keeps the caller's context, name and properties so a later delegate receives
     * exactly what was dispatched.
     */
    private val pending = mutableListOf<Triple<Context, String, JSONObject?>>()
    private var delegate: EventHandler? = null

    override fun handleEvent(
        context: Context,
        eventName: String,
        eventProperties: JSONObject?,
    ) {
        // With the cache flag off and no delegate, the event is dropped, not buffered.
        if (FeatureOverrides.isEnabled(SdkFeature.APP_EVENT_CACHE).not() || delegate != null) {
            delegate?.handleEvent(context, eventName, eventProperties)
        } else {
            pending += Triple(context, eventName, eventProperties)
        }
    }

    /** Sets the dispatcher; drains buffered events in order. */
    open fun setDelegate(
        impl: EventHandler?,
    ) {
        if (impl != null) {
            // Drains in arrival order before assigning the delegate; passing null keeps the buffer
            // and stops forwarding.
            for (t in pending) {
                impl.handleEvent(t.first, t.second, t.third)
            }
            pending.clear()
        }
        delegate = impl
    }
}
