package app.event.buffer

import android.content.Context
import app.features.SdkFeature
import app.features.FeatureOverrides
import org.json.JSONObject
import po.a_2 as EventDispatcher

/**
 * Buffers events while [SdkFeature.APP_EVENT_CACHE] is enabled and no [EventDispatcher] delegate is configured;
 * otherwise forwards them to the delegate.
 */
open class PendingEventBuffer : EventDispatcher {
    /**
     * Each entry keeps the caller's context, name and properties so a later delegate receives
     * exactly what was dispatched.
     */
    private val pending = mutableListOf<Triple<Context, String, JSONObject?>>()
    private var delegate: EventDispatcher? = null

    override fun a(
        context: Context,
        eventName: String,
        eventProperties: JSONObject?,
    ) {
        // With the cache flag off and no delegate, the event is dropped, not buffered.
        if (FeatureOverrides.isEnabled(SdkFeature.APP_EVENT_CACHE).not() || delegate != null) {
            delegate?.a(context, eventName, eventProperties)
        } else {
            pending += Triple(context, eventName, eventProperties)
        }
    }

    /** Sets the dispatcher; drains buffered events in order. */
    open fun setDelegate(
        impl: EventDispatcher?,
    ) {
        if (impl != null) {
            // Drains in arrival order before assigning the delegate; passing null keeps the buffer
            // and stops forwarding.
            for (t in pending) {
                impl.a(t.first, t.second, t.third)
            }
            pending.clear()
        }
        delegate = impl
    }
}
