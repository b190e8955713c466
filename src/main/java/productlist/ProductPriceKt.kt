/*
 * Lays out a product's price block as a vertical column: an optional old-price row, the current
 * price, then optional discount and lowest price, the article number, and size. PriceDisplayRule
 * decides which optional lines appear and how they look. ProductPriceInfo supplies the display
 * strings. Colors and text styles come from the app theme objects, and the secondary lines share
 * one small style with font padding turned off.
 */
package productlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.pricedisplay.PriceDisplayRule
import app.pricedisplay.ProductPriceInfo
import app.theme.AppColors
import app.theme.TextStyles

@Composable
fun ProductPrice(
    modifier: Modifier = Modifier,
    productPriceInfo: ProductPriceInfo,
    articleNumber: String,
    priceDisplayRule: PriceDisplayRule
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //price
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Row is always emitted but stays empty when the old price is hidden, so nothing
            // takes up horizontal space in that case.
            if (priceDisplayRule.shouldShowOldPrice) {
                if (priceDisplayRule.shouldShowOldPricePrefix) {
                    // The prefix label can only appear together with the old price, never alone.
                    Text(
                        text = productPriceInfo.oldPriceLabel,
                        color = Color.Black,
                        style = TextStyles.labelLarge,
                    )
                }
                Text(
                    text = productPriceInfo.oldPrice,
                    color = Color.Black,
                    style = if (priceDisplayRule.shouldStrikeThroughOldPrice) {
                        // Copying labelLarge keeps its other attributes and only adds the
                        // line-through decoration.
                        TextStyles.labelLarge.copy(
                            textDecoration = TextDecoration.LineThrough
                        )
                    } else {
                        TextStyles.labelLarge
                    },
                )
                // Emitted only with the old price, giving 8 dp of space after it inside the row.
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        // The current price is always shown; only its color varies, taken from the rule.
        Text(
            text = productPriceInfo.price,
            color = priceDisplayRule.priceColor,
            style = TextStyles.titleSmall,
        )
        if (priceDisplayRule.shouldShowDiscountPercent) {
            Text(
                text = productPriceInfo.discountPercent,
                color = Color.Black,
                style = TextStyles.labelSmall,
            )
        }
        // This 8 dp vertical gap is always present, whether or not the discount or lowest price
        // lines render around it.
        Spacer(modifier = Modifier.height(8.dp))
        if (priceDisplayRule.shouldShowLowestPrice) {
            // The colorSurface value is converted to ULong and passed to Color's packed-value
            // constructor; the article number and size lines use the same conversion.
            Text(
                text = productPriceInfo.lowestPrice,
                color = Color(AppColors.colorSurface.toULong()),
                style = TextStyles.labelSmall.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
            )
        }

        //ean
        Text(
            text = articleNumber,
            color = Color(AppColors.colorSurface.toULong()),
            style = TextStyles.labelSmall.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
        )
        //size
        Text(
            text = (if (priceDisplayRule.shouldDisplayBasePrice) {
                // The rule picks one of two prepared strings; no base price is computed here.
                productPriceInfo.sizeAndBasePrice
            } else {
                productPriceInfo.size
            }),
            color = Color(AppColors.colorSurface.toULong()),
            style = TextStyles.labelSmall.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
        )
    }
}
