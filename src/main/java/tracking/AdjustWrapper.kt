/*
 * Puts the Adjust SDK's static enable, disable and event tracking behind a TelemetryController
 * instance, and converts events to Adjust's type before tracking them.
 */
package tracking

import adjustevents.AdjustEventConverter
import com.adjust.sdk.Adjust
import com.talsarex.tracking.adjust.events.GenericAdjustEvent
import identity.IdentifierType
import identity.ServiceStringResolver
import identity.TelemetryController

class AdjustWrapper(identifier: ServiceStringResolver): TelemetryController {

    private val adjustId = identifier.resolveService(IdentifierType.ADJUST)

    override fun disable() {
        Adjust.disable()
    }

    override fun enable() {
        Adjust.enable()
    }

    /**
     * True calls enable and false calls disable; both change the SDK's static state.
     */
    fun setEnabled(enabled:Boolean) = if(enabled) {
        enable() } else { disable() }

    fun trackEvent(event: GenericAdjustEvent) {
        Adjust.trackEvent(AdjustEventConverter.convert(event))
    }
}
