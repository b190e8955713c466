/*
 * Shows a "History:" heading above a lazily built list of CustomStorefrontConfig entries, one
 * fixed-height row per entry. Tapping a row reports its config through onClick, and tapping its
 * trash icon reports it through the list's onEdit callback.
 */
package app.storefront

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.R as CoreR
import app.resources.R as ResourcesR
import app.theme.TextStyles
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base_compose.clickableWithoutRipple

/**
 * The URL column is the only weighted child, so it takes whatever width the trash-icon column
 * leaves over.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CustomStorefrontHistoryItem(
    modifier: Modifier = Modifier,
    config: CustomStorefrontConfig,
    onDelete: (CustomStorefrontConfig) -> Unit = {}
) {
    // A fixed 40dp height minus 2dp padding top and bottom leaves 36dp for the text and icon.
    Row(
        modifier = modifier
            .height(40.dp)
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(modifier = Modifier.weight(0.9f)) {
            // With maxLines 1 a long URL is not wrapped, and basicMarquee scrolls it sideways at
            // 50dp per second; basicMarquee needs the experimental opt-in.
            Text(
                text = config.url,
                modifier = Modifier.basicMarquee(velocity = 50.dp),
                maxLines = 1,
                style = TextStyle(
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(CoreR.font.avenir_next_regular)),
                    letterSpacing = (-0.3).sp
                )
            )
        }
        Column(
            modifier = Modifier.padding(start = 4.dp, end = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painterResource(ResourcesR.drawable.ic_trash),
                contentDescription = "delete",
                modifier = Modifier.clickableWithoutRipple {
                    // Hands back the same config this row was built from, so the caller can tell
                    // which entry was chosen.
                    onDelete(config)
                }
            )
        }
    }
}

@Composable
fun CustomStorefrontHistoryList(
    modifier: Modifier = Modifier,
    data: List<CustomStorefrontConfig>,
    onClick: (CustomStorefrontConfig) -> Unit = {},
    onEdit: (CustomStorefrontConfig) -> Unit = {}
) {
    Column(modifier = modifier) {
        Text(
            "History:",
            style = TextStyles.titleSmall,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Weight 1f gives the list the height left under the title and spacer; an empty data list
        // shows only the heading.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Rows follow list order with no explicit key, and the clickable modifier wraps each
            // whole row to report its config through onClick.
            items(data) { config ->
                CustomStorefrontHistoryItem(
                    modifier = Modifier.clickable {
                        onClick(config)
                    },
                    config = config,
                    onDelete = onEdit
                )
            }
        }
    }
}
