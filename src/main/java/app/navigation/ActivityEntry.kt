package app.navigation

/**
 * An action that enters another activity from the current one.
 */
fun interface ActivityEntry {
    fun run()
}
