/*
 * Draws a Material icon picked by the kind of info, passing the caller's modifier and tint
 * straight through.
 */
package app.compose.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.chucker.resources.DrawableIds

@Composable
fun InfoIcon(
    modifier: Modifier = Modifier,
    infoType: InfoType,
    tint: Color = Color.Unspecified,
) {
    // Only Success and Error map to a drawable. Any other InfoType value emits nothing, so it
    // takes no layout space.
    when (infoType) {
        InfoType.Success -> {
            androidx.compose.material.Icon(
                painter = painterResource(id = DrawableIds.ic_success),
                contentDescription = "Info",
                modifier = modifier,
                tint = tint,
            )
        }
        InfoType.Error -> {
            androidx.compose.material.Icon(
                painter = painterResource(id = DrawableIds.ic_error),
                contentDescription = "Error",
                modifier = modifier,
                tint = tint,
            )
        }
        else -> Unit
    }
}
