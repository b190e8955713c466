package app.navigation

/** A fragment that gives its host's toolbar title (written from its caller). */
interface TitleProvider {
    fun title(): String
}
