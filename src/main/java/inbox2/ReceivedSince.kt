/*
 * Screens show text as given; type only records which of the two forms it holds.
 */
package inbox2

/** How long ago a message came: an elapsed-time text, or its date once a day has passed. */
data class ReceivedSince(val type: ReceivedSinceType, val text: String)

enum class ReceivedSinceType { ELAPSED_TIME, DATE }
