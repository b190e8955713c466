/*
 * Relays the confirmation dialog's two button choices to the injected PushStateDispatcher, one
 * dispatcher call per choice, and keeps no state of its own.
 */
package com.talsarex.push.ui.pushconfirm

import androidx.lifecycle.ViewModel
import app.push.permission.PushStateDispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PushConfirmationDialogVM @Inject constructor(
    private val marketingCampaignManager: PushStateDispatcher,
) : ViewModel() {

    fun declinePush() {
        marketingCampaignManager.sendPermissionGranted()
    }

    fun acceptPush() {
        marketingCampaignManager.sendPermissionRequested()
    }

}
