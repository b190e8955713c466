package app.screen

/** A screen that can tell whether it is finishing only to start again (written from its caller). */
interface RestartableScreen {
    fun isRestarting(): Boolean
}
