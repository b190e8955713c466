/*
 * Passes its slots straight to Material's buttons-slot AlertDialog. No parameter has a default, so
 * every caller sets the shape and modifier. The dialog stays up while it is composed, and
 * dismissing it only calls onDismissRequest, so the caller must stop showing it.
 */
package skincare.ui.components

import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** A dialog with a title, a text and its buttons. */
@Composable
fun ConfirmationDialog(
    modifier: Modifier,
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    buttons: @Composable () -> Unit,
    onDismissRequest: () -> Unit,
    shape: Shape,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = buttons,
        modifier = modifier,
        title = title,
        text = text,
        shape = shape,
    )
}
