/*
 * Shows the logo in a fixed 64 dp square.
 */
package app.compose.icons

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SingleActionAppLogo() {
    // Padding follows the size, so the 16 dp top inset falls inside the square and leaves the
    // image 48 dp tall.
    Logo(
        modifier = Modifier
            .width(64.dp)
            .height(64.dp)
            .padding(top = 16.dp)
    )
}
