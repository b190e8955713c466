/*
 * Provides shared text styles and composables for body and title text. ExpandableText keeps a
 * remembered expanded flag. Tapping the second Text flips that flag, which switches the first
 * Text's line limit between the caller's maxLines and Int.MAX_VALUE and swaps the label between
 * the learn-more and learn-less strings. TitleText passes the bold titleStyle through
 * StandardText.
 */
package skincare.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources7.ColorRes
import app.resources7.FontIds
import app.resources7.StringIds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

/**
 * Base style that the other styles copy, so they share its black color, tight letter spacing and
 * 25sp line height.
 */
val bodyStyle = TextStyle(
		color = Color.Black,
		fontSize = 17.sp,
		letterSpacing = (-0.3).sp,
		fontFamily = Font(FontIds.avenir_next_regular).toFontFamily(),
		lineHeight = 25.sp
)

/**
 * Only size and font change; every other field comes from bodyStyle.
 */
private val titleStyle = bodyStyle.copy(
		fontSize = 22.sp,
		fontFamily = Font(FontIds.avenir_next_bold).toFontFamily()
)

@Composable
@Suppress("AssignedValueIsNeverRead")
fun ExpandableText(
		modifier: Modifier,
		maxLines: Int = 2,
		text: String
) {
	// The flag survives recomposition but resets to collapsed when the composable leaves
	// composition.
	var isExpanded by remember { mutableStateOf(false) }
	Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
			modifier = modifier
	) {
		// With the default maxLines of 2, text past two lines ends in an ellipsis until expanded.
		// animateContentSize animates the resulting height change over 250 ms.
		Text(
				text = text,
				style = bodyStyle,
				maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
				overflow = TextOverflow.Ellipsis,
				modifier = Modifier
						.animateContentSize(
								animationSpec = tween(
										durationMillis = 250,
										easing = CubicBezierEasing(.42f, 0f, 0f, 1f)
								)
						)
						.padding(
								top = 5.dp,
								bottom = 5.dp
						)
		)

		// The toggle label shows even when the text fits within maxLines. indication = null means
		// a tap shows no ripple.
		Text(
				style = bodyStyle.copy(
						color = colorResource(ColorRes.original_mint),
						fontSize = 13.sp,
						fontFamily = Font(FontIds.avenir_next_demibold).toFontFamily()
				),
				text = stringResource(
						id = if (isExpanded) StringIds.learn_less else StringIds.learn_more
				),
				modifier = Modifier
						.clickable(
								interactionSource = remember { MutableInteractionSource() },
								indication = null
						) { isExpanded = !isExpanded }
						.padding(bottom = 23.dp)
						.testTag("skin-analysis-scan-results-button-learn-more")
		)
	}
}

@Composable
fun StandardText(
		modifier: Modifier,
		text: String,
		style: TextStyle
) {
	Text(
			text = text,
			modifier = modifier,
			style = style
	)
}

@Composable
fun TitleText(
		modifier: Modifier,
		text: String
) {
	StandardText(
			modifier = modifier,
			text = text,
			style = titleStyle
	)
}
