/*
 * Holds two prebuilt composable lambdas for the feedback form: a centred title text and a back
 * navigation icon.
 */
package feedback

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.resources10.DrawableRes
import app.resources10.StringIds
import app.theme.TextStyles

object FeedbackFormComposables {
    /**
     * Built once with a fixed key and tracked = false; it captures nothing, so one instance serves
     * every composition that uses it.
     */
    var titleLambda: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = 429632032,
        tracked = false,
        block = @Composable {
            Text(
                text = stringResource(StringIds.feedback_form_title),
                style = TextStyles.Instance.bodyMedium.copy(textAlign = TextAlign.Center)
            )
        }
    )

    var backIconLambda: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = 914619454,
        tracked = false,
        block = @Composable {
            // contentDescription is null, so accessibility services treat the icon as decorative.
            Icon(
                painter = painterResource(DrawableRes.ic_navigation_back),
                contentDescription = null
            )
        }
    )
}
