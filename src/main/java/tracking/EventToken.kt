package tracking

/**
 * An Adjust event token.
 */
data class EventToken(val token: String)
