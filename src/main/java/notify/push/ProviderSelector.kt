package notify.push

import app.servicelocator.PushProvider
import javax.inject.Inject
import app.startup.ZenvotoAvailability

/**
 * Decides which push provider to use: Zenvoto when it is available,
 * Airship otherwise.
 */
class ProviderSelector @Inject constructor(
    private val zenvotoAvailability: ZenvotoAvailability
) {
    fun getActiveProvider(): PushProvider {
        // The same market check decides the provider in SubscriptionIdProvider, so the two always
        // agree.
        return if (zenvotoAvailability.isSupportedMarket) {
            PushProvider.ZENVOTO
        } else {
            PushProvider.AIRSHIP
        }
    }
}
