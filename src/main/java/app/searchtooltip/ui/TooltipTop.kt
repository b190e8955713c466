/*
 * Renders the tooltip's text as bold 14sp type on a mint rounded card spanning the available
 * width, with the text padded 20dp at the sides and 16dp at top and bottom.
 */
package app.searchtooltip.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources10.ColorRes
import app.resources10.FontRes

@Composable
fun TooltipTop(modifier: Modifier = Modifier,
               text : String) {
	val tooltipColor = colorResource(ColorRes.light_mint)
	// Padding comes before clip and background, so the 5dp acts as an outer margin and the mint
	// fill with its 10dp corners starts inside it.
	Box(
		modifier = modifier
			.fillMaxWidth()
			.padding(horizontal = 5.dp)
			.clip(RoundedCornerShape(10.dp))
			.background(tooltipColor),
	) {
		Column(
			modifier = modifier.padding(horizontal = 20.dp, vertical = 16.dp)
		) {
			androidx.compose.material.Text(
				text = text,
				fontSize = 14.sp,
				fontFamily = FontFamily(Font(FontRes.avenir_next_bold)),
				fontWeight = FontWeight.Bold
			)
		}
	}
}
