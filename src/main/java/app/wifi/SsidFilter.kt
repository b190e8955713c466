/*
 * Returns the SSID list it is given, or a single built-in SSID by default.
 */
package app.wifi

class SsidFilter {
    fun filter(validSsids: List<String> = listOf("Store Guest")) = validSsids
}
