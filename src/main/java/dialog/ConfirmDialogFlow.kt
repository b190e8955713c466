/*
 * Shows an alert dialog with a message and two buttons and returns a flow of the button the user
 * presses. Each show call builds its own MutableSharedFlow, and a click launches a coroutine in
 * the given scope that emits POSITIVE or NEGATIVE into that flow.
 */
package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.core.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ui.feedback.AlertDialogData
import ui.feedback.AlertDialogHelper
import ui.feedback.DialogResult

/**
 * AlertDialog implementation that emits a dialog result ([DialogResult]).
 */
class ConfirmDialogFlow(
    val coroutineScope: CoroutineScope) : AlertDialogHelper { 

    override fun show(context: Context, data: AlertDialogData): Flow<DialogResult> {
        // This flow has no replay or buffer, so a click made while nothing collects is dropped and
        // callers must start collecting right away. Closing the dialog without pressing a button
        // emits nothing.
        val resultFlow = MutableSharedFlow<DialogResult>()
        AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setMessage(data.message)
            .setPositiveButton(data.positiveButtonText) { _, _ -> positiveClick(resultFlow) }
            .apply {
                setNegativeButton(data.negativeButtonText) { _, _ -> negativeClick(resultFlow) }
            }
            .show()
        return resultFlow
    }
    
    private fun positiveClick(resultFlow: MutableSharedFlow<DialogResult>) {
        coroutineScope.launch { resultFlow.emit(DialogResult.POSITIVE) }
    }

    private fun negativeClick(resultFlow: MutableSharedFlow<DialogResult>) {
        coroutineScope.launch { resultFlow.emit(DialogResult.NEGATIVE) }
    }
}
