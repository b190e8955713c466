package app.navigation

/** A fragment that gives its host's toolbar title. */
interface TitleProvider {
    fun title(): String
}
