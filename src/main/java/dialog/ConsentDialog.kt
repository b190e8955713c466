/*
 * Shows an alert whose visibility lives in remembered state, so once any dismissal path hides it,
 * it stays hidden while the composable stays in composition.
 */
package dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.resources2.StringResources

/**
 * Asks for the cookie (push) consent that a screen needs: confirming leaves the dialog for the screen's own consent
 * request, cancelling calls [onDeclined].
 */
@Composable
fun ConsentDialog(onDeclined: () -> Unit) {
    // Starts as true each time the composable enters composition, so leaving and returning shows
    // the dialog again.
    var shown by remember { mutableStateOf(true) }
    if (shown) {
        // Tapping outside or pressing back only hides the dialog without calling onDeclined, so
        // only the cancel button counts as a refusal.
        AlertDialog(
            onDismissRequest = { shown = false },
            title = { Text(stringResource(StringResources.cookie_dialog_title)) },
            text = { Text(stringResource(StringResources.cookie_dialog_description)) },
            confirmButton = { TextButton(onClick = { shown = false }) { Text(stringResource(StringResources.settings_cookies)) } },
            dismissButton = {
                TextButton(onClick = {
                    shown = false
                    onDeclined()
                }) { Text(stringResource(android.R.string.cancel)) }
            },
        )
    }
}
