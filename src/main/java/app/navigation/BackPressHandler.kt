package app.navigation

/** A fragment that handles back itself; true when it consumed it (written from its callers). */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
