/*
 * Keeps the app's current route as a StateFlow and pushes navigation and cart events to the web
 * content as listener notifications. The web changes the route through updateRoute or exitApp.
 * Native code sends route changes back with setRoute, which only notifies and leaves currentRoute
 * alone, and it also sends logout and add-to-cart events.
 */
package com.talsarex.hybrid.plugins

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.plugin.route.PageRoute
import app.plugin.route.toPluginResult
import routing.PluginRoute
import routing.RouteEvent
import routing.toPluginResult

/**
 * Exchanges route changes and events with the web content.
 */
@CapacitorPlugin(name = "RoutesPlugin")
class RoutesPlugin : Plugin() {

    private val _currentRoute = MutableStateFlow<PluginRoute?>(Route.TabRoute.HomeTab)

    val currentRoute: StateFlow<PluginRoute?> = _currentRoute.asStateFlow()

    @PluginMethod
    fun exitApp(call: PluginCall) {
        // ExitRoute never equals any value, so each call emits even when the previous route was
        // also an exit.
        _currentRoute.value = Route.ExitRoute()
        call.resolve()
    }

    fun logout() {
        notifyListeners("logout", null)
    }

    fun reset() {
        // Back to the initial route, the home tab
        _currentRoute.value = Route.TabRoute.HomeTab
    }

    fun sendProductAddToCartEvent(variantId: String) {
        val map = mapOf("variantId" to variantId)
        // The map is serialized to a JSON string and then parsed into a JSObject, giving
        // {"variantId":"123"} for variant "123".
        val jsonData = Json.encodeToString(map)
        val data = JSObject(jsonData)

        notifyListeners(RouteEvent.AddToCart.SimpleName, data)
    }

    fun setRoute(route: PluginRoute) {
        // The web identifies routes by their key, so a route without one can't be propagated
        if (route.key == null) {
            val message = "Invalid route $route! " +
                    "Routes without a key cannot be set using this method because " +
                    "it propagates a 'route change' to the web where the key is used to identify the route."
            throw IllegalArgumentException(message)
        }

        // A route that is neither a PageRoute nor a Route yields no data and is dropped without
        // notifying or failing.
        val data = when (route) {
            is PageRoute -> route.toPluginResult()
            is Route -> route.toPluginResult()
            else -> null
        }

        if (data != null) {
            notifyListeners(route.destination.SimpleName, data)
        }
    }

    /**
     * Sets the current route from the "route" key sent by the web content.
     */
    @PluginMethod
    fun updateRoute(call: PluginCall) {
        // The returns inside let leave updateRoute itself, so the final rejection runs only when
        // no "route" string was sent.
        call.getString("route")?.let { key ->
            val route = Route.fromKey(key)

            if (route != null) {
                _currentRoute.value = route
                return call.resolve()
            }

            return call.reject("unknown route '$key'")
        }

        call.reject("cannot navigate: no route was provided")
    }
}
