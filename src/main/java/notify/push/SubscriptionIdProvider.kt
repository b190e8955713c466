/*
 * Returns the Zenvoto hardware id in supported markets and an empty string in any other market.
 */
package notify.push

import app.startup.ZenvotoAvailability
import em.Zenvoto

class SubscriptionIdProvider @javax.inject.Inject constructor(
    private val zenvotoAvailability: ZenvotoAvailability
) {
    fun getSubscriptionId(): String {
        return if (zenvotoAvailability.isSupportedMarket) {
            Zenvoto.config().hardwareId()
        } else {
            ""
        }
    }
}
