package app.resources3

import com.talsarex.appstart.WebAppStartError

/**
 * The web app's start-up states as WebAppLoader reports them.
 */
sealed class WebAppStartupState {
    object Ready : WebAppStartupState()
    object Loaded : WebAppStartupState()
    object Hidden : WebAppStartupState()
    object Pending : WebAppStartupState()

    sealed class Unavailable : WebAppStartupState() {
        object Failed : Unavailable()
        // Each error is a state of its own (no value equality), so a repeated failure is reported again.
        class Installed(val error: WebAppStartError) : Unavailable()
    }
}
