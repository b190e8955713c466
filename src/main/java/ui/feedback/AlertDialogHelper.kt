/*
 * Defines the contract for showing a dialog from a Context and delivering the pressed button as
 * DialogResult values in a Flow.
 */
package ui.feedback

import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * Shows an alert dialog and reports the button the user pressed.
 */
interface AlertDialogHelper {
    fun show(context: Context, data: AlertDialogData): Flow<DialogResult>
}
