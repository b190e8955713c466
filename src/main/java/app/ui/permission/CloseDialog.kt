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
import app.theme.TextStyles
import d4.j_2
import r2.s1_2

/**
 * A two-button alert dialog whose title, message and both labels all come from string resource
 * ids.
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
    // onDismissRequest is separate from onDismiss. It fires when the dialog is dismissed without a
    // button press, while onDismiss belongs to the dismiss button alone.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(
                onClick = { onConfirm() },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = s1_2.b.g(),
                    contentColor = s1_2.b.c()
                )
            ) {
                // The confirm label is upper-cased when rendered, so the resource holds normal
                // case. uppercase() without arguments is locale-insensitive.
                Text(
                    text = stringResource(id = confirmLabelId).uppercase(),
                    color = s1_2.b.a(),
                    style = TextStyles.Instance.labelMedium
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = { onDismiss() },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = s1_2.b.g(),
                    contentColor = s1_2.b.c()
                )
            ) {
                // The dismiss label is upper-cased like the confirm label, so both buttons keep
                // the same case.
                Text(
                    text = stringResource(id = dismissLabelId).uppercase(),
                    color = s1_2.b.a(),
                    style = TextStyles.Instance.labelMedium
                )
            }
        },
        title = {
            Text(
                text = stringResource(id = titleId),
                color = s1_2.b.a(),
                style = TextStyles.Instance.headlineMedium,
                textAlign = j_2.b.f()
            )
        },
        text = {
            Text(
                text = stringResource(id = messageId),
                color = s1_2.b.a().copy(alpha = 0.6f),
                style = TextStyles.Instance.bodyLarge,
                textAlign = j_2.b.f()
            )
        },
        modifier = modifier
            .padding(horizontal = 36.dp)
    )
}
