/*
 * Builds a JSObject with two entries: key maps to path, and backButtonKey maps to backButtonData.
 */
package app.plugin.route

import com.getcapacitor.JSObject

fun PageRoute.toPluginResult(): JSObject {
  val result = JSObject()
  result.put(key, path)
  result.put(backButtonKey, backButtonData)
  return result
}
