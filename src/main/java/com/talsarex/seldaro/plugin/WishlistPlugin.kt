/*
 * Bridges wishlist state between native code and the web frontend through Capacitor. The frontend
 * pushes its full wishlist as a JSON array of ids into setWishlist, which publishes it on the
 * wishList state flow. updateWishList emits an updateWishlist event, then polls the frontend with
 * getWishlist events every 500 ms. The pending ExpectedWishlistUpdate links the two directions:
 * setWishlist clears it once a received list reflects the change, and polling stops when it is
 * null or the retry limit is reached. Toggle requests are chained through the stored job, so they
 * run one after another.
 */
package com.talsarex.seldaro.plugin

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import com.getcapacitor.annotation.CapacitorPlugin
import app.service.provider.DispatcherProvider
import app.wishlist2.ExpectedWishlistUpdate

@CapacitorPlugin(name = "WishlistPlugin")
class WishlistPlugin : Plugin() {

    /**
     * Holds the last list of ids pushed by the frontend; wishList exposes it read-only.
     */
    private val _wishList = MutableStateFlow<List<String>>(emptyList())
    val wishList = _wishList.asStateFlow()

    /**
     * The toggle that has not been confirmed yet; while it is non-null, the polling in
     * refetchWishlist keeps going.
     */
    private var _expectedWishlistUpdate: ExpectedWishlistUpdate? = null
    private var _refetchWishlistJob: Job? = null
    /**
     * Obtained through DispatcherProvider.Companion.create() on every access; its scope runs the
     * toggle coroutines.
     */
    private val coroutinesEntryPoint: DispatcherProvider
        get() = DispatcherProvider.Companion.create()

    @PluginMethod
    fun setWishlist(call: PluginCall) {
        // Rejects the call when the wishlist key is missing; the value is decoded as a JSON array
        // of id strings.
        call
            .data
            .getString("wishlist")?.let { jsonStringRepresentation ->
                Json
                    .decodeFromString<List<String>>(jsonStringRepresentation)
                    ?.also { wishListFromFrontend ->
                        _expectedWishlistUpdate?.also { expectedUpdate ->
                            val isRequestChangeApplied =
                                wishListFromFrontend.contains(expectedUpdate.id) == expectedUpdate.shouldBeOnTheWishlist

                            // Example: pending id X with shouldBeOnTheWishlist true and a received
                            // list containing X gives true == true, so the pending update is
                            // cleared; if X is absent, it stays and polling continues.
                            if (isRequestChangeApplied) {
                                _expectedWishlistUpdate = null
                            }
                        }

                        _wishList.value = wishListFromFrontend

                        call.resolve()
                    }
            }
            ?: call.reject(
                "wishList not received",
                IllegalArgumentException("failed to get wish list from: ${call.data}")
            )
    }

    /**
     * Sends the request to toggle the wishlist status of a product
     * and waits for the [setWishlist] to be called.
     *
     * Waits for the previous [_refetchWishlistJob] to finish first.
     *
     * Afterwards [refetchWishlist] asks the frontend side to resend
     * the wishlist until the requested change shows up in it.
     */
    fun updateWishList(id: String, wishlisted: Boolean) {
        // The previous job is captured before it is replaced, so the new coroutine can join it and
        // toggles run strictly in order.
        val prevJob = _refetchWishlistJob
        this@WishlistPlugin._refetchWishlistJob = coroutinesEntryPoint.scope.launch {
            prevJob?.join()
            _expectedWishlistUpdate = ExpectedWishlistUpdate(
                id = id,
                shouldBeOnTheWishlist = wishlisted
            )

            notifyListeners(
                UPDATE_WISH_LIST,
                JSObject()
                    .put(KEY_PRODUCT_ID, id)
                    .put(KEY_WISHLISTED, wishlisted)
            )

            // Gives the frontend time to apply the toggle before the first refetch.
            delay(WISHLIST_FETCH_RETRY_DELAY)
            refetchWishlist(attemptsCounter = 0)
        }
    }

    fun requestWishlistUpdate() {
        notifyListeners(GET_WISH_LIST, JSObject())
    }

    /**
     * Repeatedly fetches the wishlist if [_expectedWishlistUpdate] has
     * not been cleared from a request to update the wishlist.
     */
    private suspend fun refetchWishlist(attemptsCounter: Int) {
        requestWishlistUpdate()
        delay(WISHLIST_FETCH_RETRY_DELAY)

        // With a limit of 20, attempts 0 through 20 send at most 21 getWishlist requests, so
        // polling lasts at most about 11 seconds including the initial delay.
        if (attemptsCounter < MAX_WISHLIST_FETCH_RETRY_COUNT && _expectedWishlistUpdate != null) {
            refetchWishlist(attemptsCounter + 1)
        }

        // Runs as each recursion level returns, dropping the stored job reference once polling
        // ends.
        _refetchWishlistJob = null
    }

    companion object {

        const val KEY_PRODUCT_ID = "id"

        const val KEY_WISHLISTED = "wishlisted"

        const val GET_WISH_LIST = "getWishlist"

        const val UPDATE_WISH_LIST = "updateWishlist"

        private const val MAX_WISHLIST_FETCH_RETRY_COUNT = 20

        private const val WISHLIST_FETCH_RETRY_DELAY = 500L
    }
}
