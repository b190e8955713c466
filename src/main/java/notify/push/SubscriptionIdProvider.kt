package notify.push

import app.startup.ZenvotoAvailability
import marketing.MarketingSdk

class SubscriptionIdProvider(
    private val zenvotoAvailability: ZenvotoAvailability
) {
    fun getSubscriptionId(): String {
        return if (zenvotoAvailability.isSupportedMarket()) {
            // Unsupported markets get an empty string rather than an SDK call.
            MarketingSdk.getClient().getSubscriptionId()
        } else {
            ""
        }
    }
}
