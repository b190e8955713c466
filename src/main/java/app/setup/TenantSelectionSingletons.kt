/*
 * Holds one shared composable lambda that draws a filled back-arrow icon, so callers reuse a
 * single instance.
 */
package app.setup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

object TenantSelectionSingletons {
    // Cache para ícones simples
    val lambda1: @Composable () -> Unit = @Composable {
        androidx.compose.material.Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }
}
