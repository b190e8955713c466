/*
 * Draws a flat top bar with an optional back arrow on the left and, on the right, caller-supplied
 * title content followed by an optional close button. It wraps Material's TopAppBar, defaulting to
 * a translucent black background and white content, and both click callbacks default to doing
 * nothing.
 */
package app.compose.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.ColorIds
import core.R.drawable as DrawableIds
import core.R.string as StringResources

/**
 * closeTag and backTag become test tags, and a null tag turns into an empty one through orEmpty.
 */
@Composable
fun TransparentAppBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = colorResource(id = ColorIds.black_transparent),
    onBackClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    showBackButton: Boolean = true,
    showCloseButton: Boolean = true,
    contentColor: Color = Color.White,
    closeTag: String? = null,
    backTag: String? = null,
    title: @Composable () -> Unit = {}
) {
    // TopAppBar's own title slot stays empty, so the caller's title is placed in the actions row,
    // beside the close button.
    TopAppBar(
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = 0.dp,
        navigationIcon = {
            if (showBackButton) {
                IconButton(onClick = onBackClick) {
                    // The back tag goes on the Icon, while the close tag goes on its IconButton,
                    // so tests find the two controls on different nodes.
                    Icon(
                        modifier = Modifier.testTag(backTag.orEmpty()),
                        painter = painterResource(DrawableIds.ic_arrow_back),
                        contentDescription = stringResource(StringResources.navigate_back)
                    )
                }
            }
        },
        // The title content is placed in the actions row, followed by the close button.
        actions = {
            title()

            if (showCloseButton) {
                IconButton(
                    modifier = Modifier.testTag(closeTag.orEmpty()),
                    onClick = onCloseClick
                ) { Icon(painterResource(DrawableIds.ic_close), stringResource(StringResources.close)) }
            }
        },
        title = {}
    )
}
