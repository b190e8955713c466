/*
 * Provides fixed composable content that draws the filled selected icon in an animated visibility
 * scope, with no content description.
 */
package app.ui.locale

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import animation.AnimatedVisibilityScope
import icons.Icons
import iconvectors.selectedIcon

public object NewLocaleComposables {
    public val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(Icons.Filled.selectedIcon, contentDescription = null)
    }
}
