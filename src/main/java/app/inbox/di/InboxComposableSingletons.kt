/*
 * Holds one composable lambda that draws the inbox back-arrow icon, tagged for tests and tinted
 * with the surface color.
 */
package app.inbox.di

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme.AppColors

internal object InboxComposableSingletons {
    /**
     * Kept in an object, so every caller gets this same lambda instance.
     */
    val backButtonIconLambda: @Composable () -> Unit = {
        val modifier = Modifier.testTag("inbox_screen_back_button")
        val color = AppColors.colorSurface
        val image = Icons.Filled.ArrowBack
        Icon(image, "Navigation icon", modifier, color)
    }
}
