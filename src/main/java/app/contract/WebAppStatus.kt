package app.contract

/**
 * Availability of the web app: no bridge, bridge up (the page may load), page shown.
 */
enum class WebAppStatus { UNAVAILABLE, BRIDGE_READY, AVAILABLE }
