package zenvoto

import app.zenvoto.ZenvotoEventData
import app.zenvoto.ZenvotoWrapper

class ZenvotoEventTracker(private val zenvotoWrapper: ZenvotoWrapper) {

    /**
     * A null eventData is passed straight on to the SDK unchanged.
     */
    suspend fun trackEvent(eventData: ZenvotoEventData?) =
        zenvotoWrapper.sdk().trackEvent(eventData)
}
