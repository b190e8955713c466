package skincare.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource

import app.resources7.ColorRes
import app.resources7.DrawableIds

/**
 * Shared composable lambdas used by the skin concern components.
 */
object SkinConcernSingletons {

    /** Black forward arrow icon shown as the drop-down indicator. */
    val dropDownArrowLambda: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = DrawableIds.ic_forward),
            contentDescription = "Drop Down Arrow",
            tint = colorResource(id = ColorRes.black),
        )
    }
}
