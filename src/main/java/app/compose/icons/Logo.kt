/*
 * Shows the fixed grey outline logo drawable as an Image, sized and placed only by the caller's
 * modifier.
 */
package app.compose.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.chucker.resources.DrawableIds

@Composable
fun Logo(
    modifier: Modifier = Modifier,
) {
    androidx.compose.foundation.Image(
        modifier = modifier,
        painter = painterResource(id = DrawableIds.do_logo_outline_grey),
        contentDescription = "Acme logo",
    )
}
