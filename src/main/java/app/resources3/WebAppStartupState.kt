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
        data class Installed(val error: WebAppStartError) : Unavailable()
    }
}
