package routing

import com.getcapacitor.JSObject
import com.talsarex.hybrid.plugins.Route

/**
 * The route's path under its key, e.g. {"tab":"cart"}.
 */
fun Route.toPluginResult(): JSObject = JSObject().put(key, path)
