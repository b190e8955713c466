/*
 * Shows a modal alert asking the user to confirm push notifications and passes the chosen button
 * to the view model. onCreateDialog builds the dialog and wires the positive button to acceptPush
 * and the negative button to declinePush. onStart then recolors both buttons.
 */
package com.talsarex.push.ui.pushconfirm

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.resources2.ColorResources
import app.core.R
import app.resources2.StringResources
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class PushConfirmationDialogFragment : Hilt_PushConfirmationDialogFragment() {

    private val viewModel: PushConfirmationDialogVM by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(
            requireContext(),
            R.style.Theme_AppCompat_Light_Dialog_Alert
        )

        with(builder) {
            setTitle(StringResources.dialog_push_enabled_confirmation_title)
            setMessage(StringResources.dialog_push_enabled_confirmation_text)
            setPositiveButton(StringResources.dialog_permission_allow) { _, _ ->
                viewModel.acceptPush()
            }
            setNegativeButton(StringResources.dialog_permission_deny) { _, _ ->
                viewModel.declinePush()
            }
        }

        val result = builder.create()
        // Both settings are needed: this one blocks outside taps, and isCancelable on the fragment
        // blocks back presses, so only a button closes the dialog.
        result.setCanceledOnTouchOutside(false)
        isCancelable = false
        return result
    }

    override fun onStart() {
        super.onStart()

        // button1 and button2 are the platform ids for the positive and negative buttons; they
        // exist once super.onStart has shown the dialog, and a missing button is just skipped.
        dialog?.findViewById<TextView?>(android.R.id.button1)
            ?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.black))
        dialog?.findViewById<TextView?>(android.R.id.button2)
            ?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.black))
    }
}
