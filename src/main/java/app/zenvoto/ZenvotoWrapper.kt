/*
 * Chooses between two SessionStore implementations using ZenvotoAvailability.
 */
package app.zenvoto

import app.startup.ZenvotoAvailability
import javax.inject.Inject

/**
 * Hands out the Zenvoto SDK wrapper: the working one in the markets where Zenvoto starts, the no-op one elsewhere.
 */
class ZenvotoWrapper @Inject constructor(private val zenvotoAvailability: ZenvotoAvailability) {
    /**
     * isSupportedMarket is checked on every call, and the chosen class's create() supplies the
     * store.
     */
    fun sessionStore(): SessionStore =
        if (zenvotoAvailability.isSupportedMarket) ZenvotoSdkWrapperImpl.create() else NoOpZenvotoSdkWrapper.create()
}
