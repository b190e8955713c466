/*
 * Converts a Deeplink to a Capacitor JSObject, putting the URL under the key route and the type as
 * its enum name.
 */
package app.deeplink2

import com.talsarex.base.deeplinking.Deeplink
import com.getcapacitor.JSObject

object DeeplinkJsonMapper {
    fun toJson(deeplink: Deeplink): JSObject {
        return JSObject()
            .put("route", deeplink.url)
            .put("type", deeplink.type.name)
            .put("referrer", deeplink.referrer)
            .put("detail", deeplink.detail)
    }
}
