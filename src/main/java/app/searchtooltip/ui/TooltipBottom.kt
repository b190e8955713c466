/*
 * Draws a translucent block spanning the middle three quarters of the width, with rounded lower
 * corners and a top edge flaring to full width; every point scales with the canvas size.
 */
package app.searchtooltip.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.colorResource
import app.resources10.ColorRes

@Composable
fun TooltipBottom(modifier: Modifier = Modifier) {
	val tooltipColor = colorResource(ColorRes.light_mint_tooltip)
	Canvas(modifier = modifier.fillMaxWidth()) {
		val width = size.width
		val height = size.height
		val path = Path().apply {
			// The start point is computed but never applied; the path begins at the origin.
			Offset(0f * width, 0f * height)
			// With width 200 and height 70, this flare curves from the top-left corner down to the
			// left side at (25, 10).
			quadraticBezierTo(
				0.125f * width,
				0f * height,
				0.125f * width,
				0.14285714285714285f * height
			)
			
			lineTo(0.125f * width, 0.7142857142857143f * height)
			quadraticBezierTo(
				0.125f * width,
				1f * height,
				0.375f * width,
				1f * height
			)
			
			lineTo(0.625f * width, 1f * height)
			quadraticBezierTo(
				0.875f * width,
				1f * height,
				0.875f * width,
				0.7142857142857143f * height
			)
			lineTo(0.875f * width, 0.14285714285714285f * height)
			quadraticBezierTo(
				0.875f * width,
				0f * height,
				1f * width,
				0f * height
			)
			// Closing joins (width, 0) back to the origin, forming the straight top edge.
			close()
		}
		
		drawPath(
			path = path,
			color = tooltipColor,
			alpha = 0.17f
		)
	}
}
