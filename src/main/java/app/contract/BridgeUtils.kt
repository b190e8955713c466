package app.contract

import app.service.provider.DispatcherProvider
import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.getcapacitor.Plugin
import kotlinx.coroutines.withContext
import org.json.JSONException
import java.net.URLEncoder

/**
 * Builds a query string from the JSON object stored under [name] in this PluginCall's data.
 * @param name The name of the param to evaluate.
 * @return The query string generated from this PluginCall, or null if the param is not valid JSON.
 */
fun PluginCall.buildQueryFromCall(name: String): String? {
    // Stays null when the call has no data or the JSON is invalid; an empty object yields an empty
    // string rather than null.
    var fullEndPoint: String? = null
    try {
        data?.optString(name)?.let {
            val jsonContent = JSObject(it)
            var queryParamsString = ""
            val keys = jsonContent.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonContent.get(key)
                // Only values are URL-encoded; keys are appended as-is. The last key gets no
                // trailing '&', so {"a":1,"b":"x y"} becomes "a=1&b=x+y".
                queryParamsString += encodeParam(key, value.toString(), !keys.hasNext())
            }
            fullEndPoint = queryParamsString
        }
    } catch (e: JSONException) {
        // Invalid JSON leaves the result null
    }
    return fullEndPoint
}

/**
 * Encodes a single key-value pair into a query string format.
 *
 * @param key The key of the query parameter.
 * @param value The value of the query parameter.
 * @param skipEnd If true, the trailing `&` will not be appended to the encoded parameter.
 * @return The encoded query parameter string.
 */
private fun encodeParam(key: String, value: String, skipEnd: Boolean): String {
    // URLEncoder uses form encoding, so a space becomes '+' rather than "%20".
    val encodedValue = URLEncoder.encode(value, "UTF-8")
    return "$key=$encodedValue".let {
        if (skipEnd) it else "$it&"
    }
}

/**
 * Extension function on Plugin for retrieving the WebView's user agent.
 * @return The user agent string, or a fixed fallback when it is not available.
 */
suspend fun Plugin.getUserAgent(): String {
    // Runs on the provider scope's context, since the WebView settings are read from inside this
    // block.
    return withContext(DispatcherProvider.Companion.create().scope.coroutineContext) {
        // Fetch the user agent from the WebView settings
        val userAgent = (bridge?.webView?.settings?.userAgentString ?: "ExampleApp")
        userAgent
    }
}
