/*
 * Draws the full-width confirm button. Its text and its enabled flag both come from the selection
 * read out of state. A tap runs ConfirmAction, which passes onConfirm to the view model's confirm
 * instead of calling it directly. Whether and when onConfirm runs is therefore left to confirm.
 */
package app.setup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.x3_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talsarex.main.setup.ui.TenantSelectionViewModel

class TenantSelectionBody(
    val state: x3_2,
    val viewModel: TenantSelectionViewModel,
    val onConfirm: () -> Unit
) {
    @Composable
    operator fun invoke() {
        invokeDrawConfirmButton(
            modifier = Modifier.fillMaxWidth().height(74.dp),
            buttonText = resolveConfirmButtonText(
                getSelectionFromState(state)
            ),
            enabled = getSelectionFromState(state).isConfirmEnabled,
            onConfirm = ConfirmAction(viewModel, onConfirm)
        )
    }

    class ConfirmAction(
        val viewModel: TenantSelectionViewModel,
        val onConfirm: () -> Unit
    ) : () -> Unit {
        override fun invoke() {
            viewModel.confirm(onConfirm)
        }
    }
}
