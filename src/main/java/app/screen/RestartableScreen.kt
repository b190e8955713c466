package app.screen

/** A screen that can tell whether it is finishing only to start again. */
interface RestartableScreen {
    fun isRestarting(): Boolean
}
