package notify.push

import app.startup.ZenvotoAvailability
import em.d_2 as MarketingSdk
import javax.inject.Inject

class SubscriptionIdProvider @Inject constructor(
    private val zenvotoAvailability: ZenvotoAvailability
) {
    fun getSubscriptionId(): String {
        return if (zenvotoAvailability.isSupportedMarket) {
            // Unsupported markets get an empty string rather than an SDK call.
            MarketingSdk.e().b()
        } else {
            ""
        }
    }
}
