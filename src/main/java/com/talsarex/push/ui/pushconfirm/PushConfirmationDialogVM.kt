package com.talsarex.push.ui.pushconfirm

import androidx.lifecycle.ViewModel
import app.push.permission.PushStateDispatcher

/**
 * Passes each button choice straight to the dispatcher and keeps no state of its own.
 */
class PushConfirmationDialogVM(
    private val marketingCampaignManager: PushStateDispatcher,
) : ViewModel() {

    fun declinePush() {
        marketingCampaignManager.sendPermissionGranted()
    }

    fun acceptPush() {
        marketingCampaignManager.sendPermissionRequested()
    }

}
