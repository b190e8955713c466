/*
 * Keeps the current wishlist in a StateFlow fed by the wishlist plugin, and sets it to null
 * whenever the user is not logged in. At construction it collects the plugin's wishList in
 * ioScope, debounced by 500 ms. Updates and refresh requests go to the plugin only for a logged-in
 * user.
 */
package app.render

import com.talsarex.seldaro.plugin.WishlistPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.prefs.LoginStateChecker
import app.plugins2.PluginProvider

class WishlistManager(
    private val ioScope: CoroutineScope,
    private val pluginProvider: PluginProvider,
    private val isUserLoggedInUseCase: LoginStateChecker
) : WishlistContract {

    /**
     * Null means no wishlist is known, either before the plugin's first debounced emission or
     * after it was cleared.
     */
    private val wishlistState: MutableStateFlow<List<WishlistItem>?> = MutableStateFlow(null)

    /**
     * The plugin is resolved once here; if none is found, nothing ever feeds wishlistState.
     */
    init {
        // Emissions less than 500 ms apart collapse into the last one.
        getWishlistPlugin()?.wishList
            ?.debounce(500L)
            ?.onEach {
                wishlistState.value = it
            }
            ?.launchIn(ioScope)
    }

    /**
     * For a logged-out caller the held list is replaced by null before the flow is returned.
     */
    override fun observeWishlist(): StateFlow<List<WishlistItem>?> =
        if (isUserLoggedIn()) {
            wishlistState.asStateFlow()
        } else {
            wishlistState.value = null
            wishlistState.asStateFlow()
        }

    override fun updateWishlistItem(id: String, isWishlisted: Boolean) {
        if (isUserLoggedIn()) {
            getWishlistPlugin()?.updateWishList(id, isWishlisted)
        } else {
            wishlistState.value = null
        }
    }

    override fun refreshWishlist() {
        if (isUserLoggedIn()) {
            getWishlistPlugin()?.requestWishlistUpdate()
        } else {
            wishlistState.value = null
        }
    }

    /** Forgets the wishlist, as a logged-out user's is (WishlistClearAction's call). */
    override fun clearWishlist() {
        wishlistState.value = null
    }

    /**
     * Counts as logged in when the checker reports a non-blank value.
     */
    private fun isUserLoggedIn() = isUserLoggedInUseCase.hasNonBlankValue()

    private fun getWishlistPlugin() = pluginProvider.resolvePlugin(WishlistPlugin::class)

    companion object
}
