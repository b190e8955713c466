/*
 * Holds one composable lambda that stacks every entry from LegendData.items() in a white,
 * horizontally centered column. Entries are drawn in list order, with an 8 dp gap between
 * neighbours.
 */
package skincare.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import legend.LegendData

internal object AnalysisImageLegendSingletons {
    val legendColumn: @Composable () -> Unit = {
        val items = LegendData.items()
        Column(
            modifier = Modifier.background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            items.forEachIndexed { i, item ->
                legendItem(item)
                // Comparing with lastIndex leaves no trailing spacer after the final entry; an
                // empty list draws nothing, so the column stays empty.
                if (i < items.lastIndex) Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
