package app.navigation

/** A fragment that handles back itself; true when it consumed it. */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
