/*
 * Maps each start-up state to three toggles on the view model and recomputes all three on every
 * applyStatus call. Example: Pending gives false, false, true, and Loaded gives true, false,
 * false.
 */
package com.talsarex.appstart.domain

import app.resources3.WebAppStartupState
import app.viewmodel.ToggleViewModel

class WebAppStatusVisibility(
    private val visController: ToggleViewModel,
) {

    fun applyStatus(state: WebAppStartupState) {
        applyLoading(state)
        applyBridgeReady(state)
        applyError(state)
    }

    private fun applyLoading(state: WebAppStartupState) {
        // The loading toggle stays on for every state except Pending and any Unavailable state.
        val showLoading = when (state) {
            is WebAppStartupState.Unavailable,
            WebAppStartupState.Pending -> false

            else -> true
        }
        visController.setFirstToggle(showLoading)
    }

    private fun applyBridgeReady(event: WebAppStartupState) {
        // Only Failed turns this toggle on; Pending, although it shows the error toggle, does not.
        val shouldAnimate = event is WebAppStartupState.Unavailable.Failed
        visController.setSecondToggle(shouldAnimate)
    }

    private fun applyError(state: WebAppStartupState) {
        val showError = when (state) {
            is WebAppStartupState.Unavailable.Failed,
            is WebAppStartupState.Pending -> true

            else -> false
        }
        visController.setThirdToggle(showError)
    }

}
