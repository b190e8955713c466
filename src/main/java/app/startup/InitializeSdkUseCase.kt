package app.startup

import javax.inject.Inject

class InitializeSdkUseCase @Inject constructor(
    private val initializeAirshipUseCase: InitializeAirshipUseCase,
    private val initializeZenvotoUseCase: InitializeZenvotoUseCase,
    private val zenvotoAvailability: ZenvotoAvailability,
) {

    /**
     * Airship always starts; Zenvoto starts only when the current market is in the supported list.
     */
    fun initialize() {
        initializeAirshipUseCase.initializeAirship()
        if (zenvotoAvailability.isSupportedMarket) {
            initializeZenvotoUseCase.initializeZenvoto()
        }
    }

}
