/*
 * Turns native-side events into actions on web-bridge plugins or navigation. handleEvent picks one
 * branch per event type and passes the event's data to a private helper. Each helper resolves its
 * plugin from the provider at call time, so a missing plugin makes that action a silent no-op.
 * After any dispatch, including one for an unknown event, the activity is returned to its main
 * screen when the event asks for the web view to be shown. Two events navigate through a nav
 * controller on a launched coroutine rather than through a plugin.
 */
package app.nativebridge

import app.extensions.returnToMain
import navigation.NavigationHolder
import app.plugin.route.PageRoute
import app.prefs.AppLogger
import app.resources10.ViewIds
import app.service.provider.DispatcherProvider
import app.plugins2.PluginProvider
import app.tracking.DataLayerAction
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.hybrid.event.NativeToWebEvent.AddToCart
import com.talsarex.hybrid.event.NativeToWebEvent.CloseSylaRex
import com.talsarex.hybrid.event.NativeToWebEvent.DataLayerEvent
import com.talsarex.hybrid.event.NativeToWebEvent.NotifyFeatureCloseEvent
import com.talsarex.hybrid.event.NativeToWebEvent.OpenDetailPage
import com.talsarex.hybrid.event.NativeToWebEvent.OpenDetailPageWithUrl
import com.talsarex.hybrid.event.NativeToWebEvent.ShowConsent
import com.talsarex.hybrid.event.NativeToWebEvent.ShowMarketingCampaignDialog
import com.talsarex.hybrid.event.NativeToWebEvent.SylaRexResult
import com.talsarex.hybrid.event.NativeToWebEvent.TenantChangeEvent
import com.talsarex.hybrid.event.NativeToWebEvent.UserIsInStoreEvent
import com.talsarex.hybrid.plugins.Route
import com.talsarex.hybrid.plugins.RoutesPlugin
import com.talsarex.in_store.plugin.UserInStorePlugin
import com.talsarex.main.plugins.CountryPlugin
import com.talsarex.main.plugins.SylaRexPlugin
import com.talsarex.main.ui.MainActivity
import com.talsarex.scanner.TextCodeScannerPlugin
import com.talsarex.tracking.datalayer.plugins.DataLayerPlugin
import kotlinx.coroutines.launch

class NativeToWebEventConsumer @javax.inject.Inject constructor(private val pluginProvider: PluginProvider) {

    /**
     * Each getter asks the provider again on every access and caches nothing, so a plugin that
     * becomes available later is picked up on the next event.
     */
    val sylaRexPlugin: SylaRexPlugin?
        get() = pluginProvider.resolvePlugin(SylaRexPlugin::class)

    val textCodeScannerPlugin: TextCodeScannerPlugin?
        get() = pluginProvider.resolvePlugin(TextCodeScannerPlugin::class)

    val countryPlugin: CountryPlugin?
        get() = pluginProvider.resolvePlugin(CountryPlugin::class)

    val routesPlugin: RoutesPlugin?
        get() = pluginProvider.resolvePlugin(RoutesPlugin::class)

    val dataLayerPlugin: DataLayerPlugin?
        get() = pluginProvider.resolvePlugin(DataLayerPlugin::class)

    /**
     * This resolves the same plugin class as dataLayerPlugin and is used only for clearing the
     * view.
     */
    val dataLayerViewPlugin: DataLayerPlugin?
        get() = pluginProvider.resolvePlugin(DataLayerPlugin::class)

    val userInStorePlugin: UserInStorePlugin?
        get() = pluginProvider.resolvePlugin(UserInStorePlugin::class)

    /**
     * The result is whatever the chosen branch returns. It is null for a null event, or when the
     * plugin a branch needs cannot be resolved.
     */
    fun handleEvent(event: NativeToWebEvent?, activity: MainActivity): Unit? =
        when {
            event is OpenDetailPage ->
                navigateTo(PageRoute.DetailPage(event.variantId, event.restorationData))

            event is OpenDetailPageWithUrl -> openProductDetailPage(event.absoluteUrl)

            event is AddToCart -> addProductToCart(event.variantId)

            event is NativeToWebEvent.OpenCart -> navigateTo(Route.TabRoute.CartTab)

            event is DataLayerEvent -> sendDataLayerEvent(event)

            event is ShowConsent -> navigateTo(Route.ConsentRoute)

            event is SylaRexResult -> sendSylaRexResult(event)

            event is CloseSylaRex -> closeSylaRex(event)

            event is TenantChangeEvent -> sendTenantChange(event)

            event is NotifyFeatureCloseEvent -> clearDataLayerView()

            event is UserIsInStoreEvent -> setUserInStore(event.userIsInStore)

            event is ShowMarketingCampaignDialog -> showMarketingCampaignDialog()

            event is NativeToWebEvent.NavigateBackToSettings -> openSettingsPage()

            // A non-null event that matches no branch is only logged, and the showWebView check
            // below still runs for it.
            event != null -> AppLogger.logWarning(
                TAG,
                "received unknown event $event",
            )

            else -> null
        }.also {
            // The return to the main screen comes after the dispatch, so the plugin has already
            // received the event when the view switches.
            event?.takeIf {
                event.showWebView
            }?.let {
                activity.returnToMain()
            }
        }

    private fun openProductDetailPage(intentUrlString: String) {
        textCodeScannerPlugin?.apply {
            openProductDetailPage(intentUrlString)
        }
    }

    private fun closeSylaRex(event: NativeToWebEvent.CloseSylaRex) {
        sylaRexPlugin?.apply {
            sendCloseSylaRex(event)
        }
    }

    private fun sendDataLayerEvent(event: DataLayerEvent) {
        // Only view and link triggers are forwarded, each wrapped in its matching DataLayerAction.
        // Any other subtype is logged by its class name and dropped.
        when (event) {
            is DataLayerEvent.TriggerView -> dataLayerPlugin?.send(
                DataLayerAction.View(event.params),
            )

            is DataLayerEvent.TriggerLink -> dataLayerPlugin?.send(
                DataLayerAction.Link(event.params),
            )

            else -> {
                AppLogger.logWarning(
                    TAG,
                    "received unknown dataLayer event type ${event.javaClass}",
                )
            }
        }
    }

    private fun clearDataLayerView() {
        dataLayerViewPlugin?.apply {
            sendClearView()
        }
    }

    private fun setUserInStore(inStore: Boolean) {
        userInStorePlugin?.apply {
            isInStore(inStore)
        }
    }

    private fun addProductToCart(intentUrlString: String) {
        routesPlugin?.apply {
            sendProductAddToCartEvent(intentUrlString)
        }
    }

    /**
     * Using run instead of apply returns the result of setRoute, which lets handleEvent yield it
     * directly.
     */
    private fun navigateTo(route: Route) = routesPlugin?.run {
        setRoute(route)
    }

    private fun sendSylaRexResult(event: SylaRexResult) {
        sylaRexPlugin?.apply {
            sendResult(event)
        }
    }

    private fun sendTenantChange(event: TenantChangeEvent) {
        countryPlugin?.apply {
            sendChangeCountryEvent(event.newLocale)
        }
    }

    private fun showMarketingCampaignDialog() {
        // Navigation runs inside a coroutine on a freshly created dispatcher scope. If no nav
        // controller is held yet, the launch does nothing.
        DispatcherProvider.Companion.create().scope.launch {
            NavigationHolder.getNavController()
                ?.navigate(ViewIds.pushConfirmationDialog)
        }
    }

    private fun openSettingsPage() {
        DispatcherProvider.Companion.create().scope.launch {
            NavigationHolder.getNavController()
                ?.navigate(ViewIds.settingsActivity)
        }
    }

    /**
     * TAG labels every warning this class writes to AppLogger.
     */
    private companion object {
        private const val TAG = "NativeToWebEventConsumer"
    }
}
