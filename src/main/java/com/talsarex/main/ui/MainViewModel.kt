/*
 * Holds the main screen's UI state (selected tab, modal visibility, cart count, snackbar message,
 * toolbar hidden) as LiveData. On creation it collects the web app status. Once that status is
 * BRIDGE_READY, it pipes plugin flows from the provider into its mediator LiveData, registers
 * itself with the startup plugin and stops collecting. Tab taps go through menuItemListener, which
 * updates the search tooltip, tracks the tab and sets the route. onShow hides the toolbar and
 * unregisters the listener.
 */
package com.talsarex.main.ui

import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks2.CallbackHooks
import app.contract.StateHolder
import app.contract.WebAppStatus
import app.resources10.ViewIds
import app.tracking2.TabTracker
import searchtooltip.SearchTooltipState
import app.plugins2.PluginProvider
import com.talsarex.hybrid.cart.CartPlugin
import com.talsarex.hybrid.plugins.Route
import com.talsarex.hybrid.plugins.RoutesPlugin
import com.talsarex.hybrid.plugins.SnackbarPlugin
import com.talsarex.hybrid.startup.WebStartupPlugin
import com.talsarex.main.plugins.ModalPlugin
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.plugin.route.PageLink

@HiltViewModel
class MainViewModel @Inject constructor(
    private val pluginProvider: PluginProvider,
    private val searchTooltipController: SearchTooltipState,
    private val webAppAvailability: StateHolder,
    private val tabBarInteractionTracker: TabTracker,
) : ViewModel(), CallbackHooks {

    /**
     * Typed as LiveData but built as MediatorLiveData, so asMediator can attach plugin sources
     * later; home stays selected until the routes plugin is wired.
     */
    private val selectedItemId: LiveData<Int> = MediatorLiveData<Int>().apply { value = ViewIds.action_home }
    private val modalShowing: LiveData<Boolean> = MediatorLiveData<Boolean>().apply { value = false }
    private val cartCount: LiveData<Int> = MediatorLiveData<Int>().apply { value = 0 }
    /**
     * Has no initial value, so observers receive nothing until the snackbar plugin emits.
     */
    private val snackbarMessage: LiveData<PageLink?> = MediatorLiveData<PageLink?>()
    private val toolbarHidden: LiveData<Boolean> = MutableLiveData(false)

    fun getCartCount(): LiveData<Int> = cartCount

    fun getModalShowing(): LiveData<Boolean> = modalShowing

    /**
     * If fromActionId returns null for an item id, the tooltip is still updated, but nothing is
     * tracked or routed.
     */
    val menuItemListener: (MenuItem) -> Unit? = { item ->
        val itemId = item.itemId
        onTabSelected(itemId)
        Route.TabRoute.fromActionId(itemId)?.let { route ->
            tabBarInteractionTracker.trackTab(route)
            routesPlugin?.setRoute(route)
        }
    }

    /**
     * Resolved through the provider on every access rather than cached.
     */
    private val routesPlugin: RoutesPlugin?
        get() = pluginProvider.get(RoutesPlugin::class)

    fun getSelectedItemId(): LiveData<Int> = selectedItemId

    fun getToolbarHidden(): LiveData<Boolean> = toolbarHidden

    fun getSnackbarMessage(): LiveData<PageLink?> = snackbarMessage

    private val webStartupPlugin: WebStartupPlugin?
        get() = pluginProvider.get(WebStartupPlugin::class)

    private var connectJob: Job? = null

    /**
     * Runs in viewModelScope, so collection also ends when the view model is cleared, even if the
     * bridge never becomes ready.
     */
    init {
        connectJob = viewModelScope.launch {
            webAppAvailability.state.collect(::connectPluginsWhenBridgeIsReady)
        }
    }

    override fun onCleared() {
        super.onCleared()
        routesPlugin?.reset()
    }

    /**
     * Works only on LiveData created as MediatorLiveData, as the first four fields are; any other
     * type fails the cast.
     */
    private fun <T> LiveData<T>.asMediator(): MediatorLiveData<T> = this as MediatorLiveData<T>

    /**
     * Removing the source first lets a re-add replace its observer rather than fail; each emitted
     * value is copied into the mediator.
     */
    private fun <T> MediatorLiveData<T>.addSource(source: LiveData<T>) {
        removeSource(source)
        // Calls the library's two-argument addSource, not this overload.
        addSource(source) { value = it }
    }

    private fun connectPlugins() {
        routesPlugin?.let {
            // For example, a TabRoute yields its own actionId, and any other route selects the
            // home tab.
            selectedItemId.asMediator().addSource(it.currentRoute.map { route ->
                when (route) {
                    is Route.TabRoute -> route.actionId
                    else -> ViewIds.action_home
                }
            }.asLiveData())
        }

        pluginProvider.get(ModalPlugin::class)?.let {
            modalShowing.asMediator().addSource(it.modalShowing.asLiveData())
        }

        pluginProvider.get(SnackbarPlugin::class)?.let {
            snackbarMessage.asMediator().addSource(it.webMessageToShow.asLiveData())
        }

        pluginProvider.get(CartPlugin::class)?.let {
            cartCount.asMediator().addSource(it.count.asLiveData())
        }

        // Registering here means onShow can only arrive after the plugins are connected.
        webStartupPlugin?.addListener(this)

        // Plugins are wired now, so the bridge status is no longer observed
        connectJob?.cancel()
        connectJob = null
    }

    private fun connectPluginsWhenBridgeIsReady(status: WebAppStatus) {
        // Other statuses are ignored, and collection keeps running.
        if (status == WebAppStatus.BRIDGE_READY) {
            connectPlugins()
        }
    }

    private fun onTabSelected(itemId: Int) {
        searchTooltipController.apply {
            // The shop tab shows the tooltip; any other tab hides it.
            if (itemId == ViewIds.action_shop) show() else hide()
        }
    }

    /**
     * postValue works from any thread; removing the listener makes this a one-shot.
     */
    override fun onShow() {
        (toolbarHidden as MutableLiveData<Boolean>).postValue(true)
        webStartupPlugin?.removeListener(this)
    }
}
