/*
 * Shows one skin concern result as an outlined, flat, clickable card, with the title on the left
 * and a description plus an arrow on the right. The card and the arrow button both call the same
 * onClick, so tapping either one has the same effect. The test tag is derived from the result,
 * which lets UI tests find the card for a particular concern. All text comes from string resources
 * held on the result.
 */
package skincare.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.testing.TestTags
import zenmetor.SkinConcernResult
import skincare.R

/**
 * The opt-in is needed because this Material Card overload that takes onClick is experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SkinConcern(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    skinConcernResult: SkinConcernResult,
) {
    // Zero elevation combined with a 1dp medium-grey border gives an outlined card without a
    // shadow.
    Card(
        onClick = { onClick() },
        modifier = modifier.testTag(TestTags.skinConcernTag(skinConcernResult)),
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, colorResource(R.color.medium_grey)),
        elevation = 0.dp,
    ) {
        // SpaceBetween keeps the title at the start and the description and arrow group at the
        // end. There is no end padding here, so the IconButton's own touch area sets the gap on
        // the right.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 18.dp,
                        bottom = 18.dp,
                    ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(skinConcernResult.titleRes),
                style =
                    TextStyle(
                        fontSize = 17.sp,
                        fontFamily = FontFamily(Font(R.font.avenir_next_demibold)),
                        letterSpacing = (-0.3).sp,
                        lineHeight = 22.sp,
                    ),
            )
            // The white background covers only this inner group, not the whole card row.
            Row(
                modifier = Modifier.background(Color.White),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(skinConcernResult.descriptionRes),
                    color = Color.Black,
                    style =
                        TextStyle(
                            fontSize = 11.sp,
                            fontFamily = FontFamily(Font(R.font.avenir_next_medium)),
                            letterSpacing = (-0.3).sp,
                            lineHeight = 18.sp,
                        ),
                )
                // The arrow receives onClick directly, while the card wraps it in a lambda, but
                // both end up calling the same function. Because contentDescription is null,
                // accessibility services treat the icon as decorative.
                IconButton(
                    onClick = onClick,
                    modifier = Modifier,
                ) {
                    Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
                }
            }
        }
    }
}
