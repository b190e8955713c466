/*
 * Optional close icon in the top-end corner that calls the given listener when tapped.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A close icon at the top end of the screen; nothing is shown when not visible.
 */
@Composable
fun CloseButton(visible: Boolean, closeListener: () -> Unit) {
    // Returning early leaves nothing in the composition, so the slot takes no space.
    if (!visible) return
    // The full-width box with top-end alignment pushes the icon to the end edge.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
        IconButton(onClick = closeListener) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = "close")
        }
    }
}
