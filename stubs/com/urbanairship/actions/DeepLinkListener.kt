// Stand-in for Airship's DeepLinkListener (urbanairship-core, not on Maven Central).
package com.urbanairship.actions

fun interface DeepLinkListener {
    fun onDeepLink(deepLink: String): Boolean
}
