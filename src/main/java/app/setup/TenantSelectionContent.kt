/*
 * Draws the toolbar. Its title comes from the selection read out of state, and onConfirm is passed
 * straight through to it.
 */
package app.setup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.x3_2

class TenantSelectionContent(
    val onConfirm: () -> Unit,
    val state: x3_2
) {
    @Composable
    operator fun invoke() {
        invokeDrawToolbar(
            title = resolveScreenTitle(
                getSelectionFromState(state)
            ),
            onConfirm = onConfirm
        )
    }
}
