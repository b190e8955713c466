/*
 * Renders one product as a tappable card: an image beside brand, name, line, category, price and
 * availability text, then a cart and wishlist row and an optional test-me button. ProductListItem
 * reads every value from a single ProductItem and hands plain fields to private composables. Each
 * callback it receives is wrapped in a lambda that supplies that same ProductItem, so the children
 * never see the item. The file holds no state; what is shown comes from the ProductItem and the
 * showWishlist flag on each recomposition.
 */
package productlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pricedisplay.ProductItem
import app.resources4.R
import app.theme.AppColors
import app.theme.TextStyles
import app.wishlist.WishlistButton
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.talsarex.base.product.Availability
import ui.buttons.StandardButton

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental. A tap anywhere on the card that a child button does not consume reports this item
 * through onProductSelected.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductListItem(
    modifier: Modifier = Modifier.fillMaxWidth(),
    productItem: ProductItem,
    showWishlist: Boolean,
    onProductSelected: (ProductItem) -> Unit,
    onCartClick: (ProductItem) -> Unit,
    onWishlistClick: (ProductItem, Boolean) -> Unit,
    onTestMeClick: (ProductItem) -> Unit,
) {
    // fillMaxWidth is applied again on top of the caller's modifier, so the card fills the width
    // even when a caller passes a modifier without width.
    Card(
        onClick = { onProductSelected.invoke(productItem) },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The image is fixed at 104dp. With the 16dp spacer, the text column starts 120dp
                // in from the card's inner padding.
                ProductImage(
                    imageUrl = productItem.productImageUrl,
                )

                Spacer(
                    modifier = Modifier.width(16.dp)
                )

                // Description, price and availability are stacked in this order with 8dp gaps. The
                // price block gets the article number and display rule along with the price info.
                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    ProductDescription(
                        brandName = productItem.brandName,
                        productName = productItem.productName,
                        productLine = productItem.productLine,
                        productCategory = productItem.productCategory,
                    )
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                    )
                    ProductPrice(
                        productPriceInfo = productItem.productPriceInfo,
                        articleNumber = productItem.articleNumber,
                        priceDisplayRule = productItem.priceDisplayRule,
                    )
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                    )
                    ProductAvailability(availability = productItem.availability)
                }
            }
            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )
            // The wishlist lambda forwards the Boolean that the wishlist button reports, together
            // with the item, to onWishlistClick.
            CartWishlistButtonRow(
                modifier = Modifier.fillMaxWidth(),
                availability = productItem.availability,
                isOnWishlist = productItem.isOnWishlist,
                isWishlistVisible = showWishlist,
                onCartClick = { onCartClick.invoke(productItem) },
                onWishlistClick = { onWishlistClick.invoke(productItem, it) },
            )
            // This sits below the cart row. When the item is already applied it draws nothing, not
            // even its top spacer, so the card ends right after the cart row.
            TestMeButton(
                isApplied = productItem.isApplied,
                onTestMeClick = { onTestMeClick.invoke(productItem) },
            )
        }
    }
}

@Composable
private fun ProductImage(
    imageUrl: String,
) {
    // Coil loads the URL asynchronously and fades the image in once it is ready.
    // contentDescription is null, so accessibility services skip the image.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = Modifier
            .size(104.dp),
    )
}

@Composable
private fun ProductDescription(
    modifier: Modifier = Modifier,
    brandName: String,
    productName: String,
    productLine: String,
    productCategory: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = brandName,
            color = Color.Black,
            style = TextStyles.titleSmall,
        )
        Text(
            text = productName,
            color = Color.Black,
            style = TextStyles.labelLarge,
        )
        Text(
            text = productLine,
            color = Color.Black,
            style = TextStyles.labelLarge,
        )
        // The category is the only line drawn in a theme color instead of black, which sets it
        // apart from the three lines above.
        Text(
            text = productCategory,
            color = Color(AppColors.colorSurface.toULong()),
            style = TextStyles.labelLarge,
        )
    }
}

@Composable
private fun ProductAvailability(
    modifier: Modifier = Modifier,
    availability: Availability,
) {
    // Both the label and its color come from the Availability value, so each availability state
    // has its own wording and color.
    Text(
        text = stringResource(id = availability.textRes()),
        modifier = modifier,
        color = colorResource(id = availability.color),
        style = TextStyles.labelLarge,
    )
}

@Composable
private fun CartWishlistButtonRow(
    modifier: Modifier = Modifier,
    availability: Availability,
    isOnWishlist: Boolean,
    isWishlistVisible: Boolean,
    onCartClick: () -> Unit,
    onWishlistClick: (Boolean) -> Unit,
) {
    // The cart button has weight 1f, so it takes all the width left after the optional spacer and
    // wishlist button. It is enabled only when availability equals AVAILABLE; any other value
    // shows it disabled.
    Row(
        modifier = modifier,
    ) {
        // Add to cart Button
        StandardButton(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.add_product_to_basket_action),
            borderColor = colorResource(id = R.color.black),
            onClick = onCartClick,
            enabled = availability == Availability.AVAILABLE,
        )

        // When the wishlist is hidden, both the spacer and the button are skipped, and the cart
        // button spans the full row.
        if (isWishlistVisible) {

            Spacer(modifier = Modifier.width(16.dp))

            // The wishlist button has a fixed 60 by 48dp size. Its clicked callback passes a
            // Boolean straight through to onWishlistClick.
            WishlistButton(
                modifier = Modifier.size(60.dp, 48.dp),
                isWishlisted = isOnWishlist,
                clicked = onWishlistClick
            )
        }
    }
}

@Composable
private fun TestMeButton(
    modifier: Modifier = Modifier,
    isApplied: Boolean,
    onTestMeClick: () -> Unit,
) {
    // An early return is valid inside a composable here; it simply emits no UI for applied items.
    if (isApplied) {
        return
    }
    Spacer(
        modifier = Modifier
            .height(16.dp)
    )
    // The button fills the width and uses the outlined active colors for its background, border
    // and text.
    StandardButton(
        modifier = modifier.fillMaxWidth(),
        text = stringResource(id = R.string.beauty_mirror_item_is_not_rendered),
        backgroundColor = colorResource(id = R.color.button_active_outlined_background),
        borderColor = colorResource(id = R.color.button_active_outlined_border),
        color = colorResource(id = R.color.button_active_outlined_font),
        onClick = onTestMeClick,
    )
}
