/*
 * Supplies the close icon shown as the loading screen's close button content, drawing a drawable
 * resource at 35 dp with a localized content description.
 */
package skin.concern

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources7.DrawableIds
import app.resources7.StringIds

/**
 * An object property is created once, so every LoadingScreen passes this same lambda instance.
 */
internal object LoadingScreenSingletons {
    // Close icon shown inside the loading screen's close button.
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.ic_close),
            contentDescription = stringResource(id = StringIds.close),
            modifier = Modifier.size(35.dp)
        )
    }
}
