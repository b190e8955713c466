package app.webbridge

/**
 * Marks the activity whose lifecycle WebBridgeManager forwards to its Bridge.
 */
interface WebBridgeActivity
