package app.ui.permission

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.strings.CloseDialogStrings
import app.permission2.Permission
import app.permission2.DrawableIds
import app.permission2.StringResources
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.compose.components.TransparentAppBar
import ui.buttons.StandardButton

/**
 * Shows a design system themed screen to indicate to the user that the requested permission was not granted.
 * Shows a close button in the app bar that prompts the user for exit confirmation, except for the notification permission.
 *
 * @param closeDialogStrings strings for the confirmation dialog shown when trying to close the screen by pressing the close button
 * @param douglasPermission the [Permission] that was not granted
 * @param titleText the text inserted into the screen title.
 * @param bodyText the text inserted into the screen body.
 * @param onCloseClick the action that should be taken when closing the screen is confirmed in the dialog
 * @param onOpenSettingsClick the action that should be taken when the go-to-settings button is clicked
 * @param onBackPressed the action that should happen in case the user wants to leave the screen, closing the screen
 * @param imageResource composable content that is invoked before the screen layout
 */
@Composable
fun NoPermissionScreen(
    closeDialogStrings: CloseDialogStrings,
    douglasPermission: Permission,
    titleText: String,
    bodyText: String,
    onCloseClick: () -> Unit,
    onOpenSettingsClick: () -> Unit,
    onBackPressed: () -> Unit,
    imageResource: @Composable () -> Unit = {},
) {

    // Invoked before any layout container is opened, so this content is emitted into the caller's
    // layout, outside the Box below.
    imageResource()

    // Held with remember, so whether the dialog is open survives recomposition; it starts hidden
    // each time the screen enters composition.
    var dialogVisible by remember { mutableStateOf(false) }
    // No close button and no close dialog for the notification permission
    val showPermissionAppBar = douglasPermission != Permission.NotificationPermission

    // The dialog is the last child of this Box, so it is drawn above the whole screen layout.
    Box {
        // While the close dialog is visible, back presses keep it visible
        BackHandler(true) {
            // Setting dialogVisible to true while it is already true changes no state, so a back
            // press with the dialog open is consumed and only keeps it shown; only when it is
            // hidden does onBackPressed run.
            if (dialogVisible) dialogVisible = true
            else onBackPressed()
        }
        Column {
            Box {
                Column {
                    Image(
                        painter = painterResource(id = DrawableIds.woman_yellow_nails),
                        contentDescription = "no permission image",
                        modifier = Modifier.fillMaxSize().weight(2f),
                        contentScale = ContentScale.FillBounds,
                    )

                    // Equal weights of 2f give the image and this text column half each of the
                    // height left in the parent Column.
                    Column(
                        modifier = Modifier
                            .weight(2f)
                            .padding(21.dp),
                    ) {
                        NoPermissionTitle(title = titleText)
                        NoPermissionBody(bodyText = bodyText)
                        StandardButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(app.permission2.StringResources.open_settings),
                            enabled = true,
                            colors = Color.Black,
                            onClick = onOpenSettingsClick,
                        )
                    }
                }

                // Declared after the content Column inside the same Box, so the transparent bar is
                // drawn over the top of the image instead of pushing it down.
                TransparentAppBar(
                    onCloseClick = {
                        dialogVisible = true
                    },
                    showBackButton = false,
                    showCloseButton = showPermissionAppBar,
                    backgroundColor = Color.Transparent,
                    contentColor = Color.Black,
                    closeTag = "in_store_question_screen_close",
                )
            }
        }

        // Both flags are needed because the close button is the only thing that sets
        // dialogVisible, and for the notification permission that button is hidden, so no dialog
        // may appear there.
        if (dialogVisible && showPermissionAppBar) {
            CloseDialog(
                titleId = closeDialogStrings.title,
                messageId = closeDialogStrings.body,
                dismissLabelId = StringResources.close_dismiss,
                confirmLabelId = StringResources.close_confirm,
                onConfirm = onCloseClick,
                onDismiss = { dialogVisible = false },
                onDismissRequest = { dialogVisible = false },
            )
        }
    }

}

@Composable
private fun NoPermissionTitle(title: String, modifier: Modifier = Modifier) {
    // The caller's title is a format argument of the no_permission_title resource, not the
    // displayed string itself.
    Text(
        text = stringResource(
            app.permission2.StringResources.no_permission_title,
            title,
        ),
        modifier = modifier,
        color = Color.Black,
        style = MaterialTheme.typography.h6
    )
}

@Composable
internal fun NoPermissionBody(bodyText: String, modifier: Modifier = Modifier) {
    // As with the title, bodyText is a format argument of the no_permission_body resource.
    Text(
        text = stringResource(
            app.permission2.StringResources.no_permission_body,
            bodyText
        ),
        modifier = modifier
            .padding(PaddingValues(vertical = 16.dp)),
        color = Color.Black,
        style = MaterialTheme.typography.body1
    )
}
