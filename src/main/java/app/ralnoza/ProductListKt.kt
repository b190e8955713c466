/*
 * Renders a scrollable product list in up to two sections, applied products first and then all
 * products. Each section appears, with a sticky headline, only when its list is non-empty. Both
 * sections draw their rows with the same row composable, the same callbacks and the same wishlist
 * flag, so they differ only in source list and header text.
 */
package app.ralnoza

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TextStyles
import productlist.ProductListItem

/**
 * The opt-in is required because stickyHeader is experimental foundation API; isApplied sets
 * showWishlist for every row in both sections, not per product.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProductList(
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    appliedProducts: List<app.pricedisplay.ProductItem>,
    listItems: List<app.pricedisplay.ProductItem> = kotlin.collections.emptyList(),
    isApplied: Boolean,
    onProductSelected: (app.pricedisplay.ProductItem) -> kotlin.Unit,
    onCartClick: (app.pricedisplay.ProductItem) -> kotlin.Unit,
    onWishlistClick: (app.pricedisplay.ProductItem, Boolean) -> kotlin.Unit,
    onTestMeClick: (app.pricedisplay.ProductItem) -> kotlin.Unit
) {
    // The theme color is turned into the packed ULong form that this Color constructor reads;
    // items get 16dp padding around the content and 16dp gaps between each other.
    LazyColumn(
        modifier = modifier.background(Color(AppColors.colorOutline.toULong())),
        contentPadding = PaddingValues(16.dp, 16.dp),
        verticalArrangement = spacedBy(16.dp)
    ) {
        // An empty list skips its header too, so no headline is shown without rows under it.
        if (appliedProducts.isNotEmpty()) {
            // The header stays pinned at the top while its section's rows scroll beneath it.
            stickyHeader {
                SegmentHeadline(
                    text = "Appliedproucts",
                )
            }
            items(appliedProducts) {
                ProductListItem(
                    productItem = it,
                    showWishlist = isApplied,
                    onProductSelected = onProductSelected,
                    onCartClick = onCartClick,
                    onWishlistClick = onWishlistClick,
                    onTestMeClick = onTestMeClick
                )
            }
        }

        if (listItems.isNotEmpty()) {
            stickyHeader {
                SegmentHeadline(
                    text = "Allproucts",
                )
            }
            items(listItems) {
                ProductListItem(
                    productItem = it,
                    showWishlist = isApplied,
                    onProductSelected = onProductSelected,
                    onCartClick = onCartClick,
                    onWishlistClick = onWishlistClick,
                    onTestMeClick = onTestMeClick
                )
            }
        }
    }
}

@Composable
private fun SegmentHeadline(text: String) {
    // Adds an 8dp gap above the headline text.
    Spacer(modifier = Modifier.size(8.dp))

    Text(
        text = text,
        color = Color.Black,
        fontWeight = FontWeight.W600,
        style = TextStyles.bodyMedium
    )
}
