/*
 * Shows a Material alert dialog whose title, message and both button labels are looked up from
 * string resource ids. Each button and the outside dismissal report to their own callback. The
 * dialog stays shown while the caller keeps it in composition, so the caller must remove it in
 * these callbacks to close it.
 */
package app.ui.permission

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/**
 * Each id must name an existing string resource, since stringResource throws when the id is not
 * found.
 */
@Composable
fun CloseDialog(
    modifier: Modifier = Modifier,
    @StringRes titleId: Int,
    @StringRes messageId: Int,
    @StringRes dismissLabelId: Int,
    @StringRes confirmLabelId: Int,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Back press or a tap outside the dialog goes to onDismissRequest, kept apart from onDismiss
    // so the caller can treat that differently from pressing the dismiss button.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(
                onClick = { onConfirm() },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = Color.Black
                )
            ) {
                // uppercase() uses locale-independent rules, so a label "ok" is shown as "OK" on
                // every device locale.
                Text(
                    text = stringResource(id = confirmLabelId).uppercase(),
                    color = Color.Black,
                    style = MaterialTheme.typography.button
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = { onDismiss() },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = Color.Black
                )
            ) {
                // The dismiss label is uppercased in the same way as the confirm label.
                Text(
                    text = stringResource(id = dismissLabelId).uppercase(),
                    color = Color.Black,
                    style = MaterialTheme.typography.button
                )
            }
        },
        title = {
            Text(
                text = stringResource(id = titleId),
                color = Color.Black,
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Center
            )
        },
        text = {
            Text(
                text = stringResource(id = messageId),
                color = Color.Black.copy(alpha = 0.6f),
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center
            )
        },
        modifier = modifier
            .padding(horizontal = 36.dp)
    )
}
