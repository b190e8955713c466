/*
 * A link counts as native when its URL begins with the native prefix, and as push for either push
 * type.
 */
package app.deeplink2

import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkType

fun Deeplink.isNativeDeeplink(): Boolean =
    url.startsWith("shop://app/native")

fun Deeplink.isPushDeeplink(): Boolean =
    type == DeeplinkType.PUSH || type == DeeplinkType.PUSH_FOREGROUND
