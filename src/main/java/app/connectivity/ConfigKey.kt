/*
 * Reads the active network's DNS server addresses as plain strings.
 */
package app.connectivity

import android.net.ConnectivityManager
import app.core.ApplicationProvider

/**
 * The DNS servers of the active network, as its link properties list them (none when there is no network).
 */
object ConfigKey {
    fun getDnsServers(): List<String> {
        val connectivityManager = ApplicationProvider.getApplication().getSystemService(ConnectivityManager::class.java)
        // Each step may be null: no manager, no active network or no link properties all end in an
        // empty list, and addresses with no host address are dropped.
        return connectivityManager?.getLinkProperties(connectivityManager.activeNetwork)?.dnsServers
            ?.mapNotNull { it.hostAddress }.orEmpty()
    }
}
