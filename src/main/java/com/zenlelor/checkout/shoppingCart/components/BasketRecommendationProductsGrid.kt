/*
 * Renders recommended products as rows of three cells, each with an image, a quick-add button, an
 * optional badge and the lowest known price. The public grid walks the list once and starts a row
 * only at indices that are multiples of three, filling the row by looking ahead up to two
 * positions. It wraps the caller's callbacks so each cell reports its own product's variant index.
 * The private item composable holds no state and only uses the banner and the two zero-argument
 * handlers the grid builds for it.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoAsyncImageDpScaled
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.CircularIconWithProgress
import com.zenlelor.constants.UIConstants
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Basket recommendation products grid - displays recommended products below the shopping cart
@Composable
fun BasketRecommendationProductsGrid(
    modifier: Modifier = Modifier,
    products: List<ProductBanner>,
    onProductClick: (String) -> Unit,
    onAddToBasketClick: (String, Int) -> Unit
) {
    // The scope is tied to this composable's lifetime, so product-click work launched from it is
    // cancelled when the grid leaves composition.
    val scope = rememberCoroutineScope()
    // The section title comes from the key "basket.interested" rather than a hard-coded string.
    val title = localRemote("basket.interested")

    Column(modifier = modifier.fillMaxWidth()) {
        // Section title
        Text(
            text = title,
            style = DefactoTypography.current.w400.copy(fontSize = 12.sp),
            modifier = Modifier.padding(bottom = 16.dp)
        )

        // Grid of products (3 columns)
        products.forEachIndexed { index, product ->
            if (index % 3 == 0) {
                // Only indices 0, 3, 6 and so on open a Row, so each product is drawn exactly
                // once; the other indices fall through and draw nothing themselves.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Add up to 3 products in this row
                    for (i in 0 until 3) {
                        // The row's start index plus the slot offset gives the product for that
                        // slot; with 5 products, the second row starts at 3 and covers indices 3,
                        // 4 and 5.
                        val productIndex = index + i
                        // On a partial last row, slots past the end get a weighted Spacer, so the
                        // existing cells keep the same width as in full rows.
                        if (productIndex < products.size) {
                            // The banner is captured in a local value so each cell's lambdas close
                            // over that cell's own product.
                            val productBanner = products[productIndex]
                            // The cell's weight of 1f splits the row width evenly among the three
                            // slots after the fixed gaps are taken out.
                            BasketRecommendationProductItem(
                                banner = productBanner,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(bottom = 12.dp),
                                onProductClick = {
                                    scope.launch(Dispatchers.IO) {
                                        // The click is forwarded from a coroutine on the IO
                                        // dispatcher, with only the product's variant index.
                                        onProductClick(productBanner.productVariantIndex)
                                    }
                                },
                                onAddToBasketClick = {
                                    onAddToBasketClick(
                                        productBanner.productVariantIndex,
                                        productBanner.recommendationType ?: 0
                                    )
                                }
                            )
                            // A 20dp gap follows slots 0 and 1 but not slot 2, so no trailing gap
                            // sits at the row's right edge.
                            if (i != 2) {
                                Spacer(modifier = Modifier.width(20.dp))
                            }
                        } else {
                            // Empty spacer to maintain grid alignment
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

// Individual product item in the recommendation grid
@Composable
private fun BasketRecommendationProductItem(
    banner: ProductBanner,
    modifier: Modifier = Modifier,
    showProgress: Boolean = false,
    onProductClick: () -> Unit,
    onAddToBasketClick: () -> Unit
) {
    // The caller's modifier, which carries the row weight and bottom padding, is applied to the
    // whole cell.
    Column(
        modifier = modifier
    ) {
        // Product image with add to basket button overlay
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(UIConstants.PRODUCT_IMAGE_SCALE) // 2:3 ratio for product images
        ) {
            // Product image
            DefactoAsyncImage(
                modifier = Modifier
                    .fillMaxSize()
                    .safeClickable {
                        // Only the image area opens the product; the overlay button drawn after it
                        // takes its own taps for quick add.
                        onProductClick()
                    },
                model = banner.imageContent.firstOrNull()?.imageName,
                contentDescription = "",
                contentScale = ContentScale.FillBounds
            )

            // Add to basket button overlay
            CircularIconWithProgress(
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 10.dp, end = 10.dp),
                R.drawable.ic_quick_add_to_cart_v2,
                "Add to basket",
                showProgress,
                onAddToBasketClick,
                20.dp,
                20.dp,
                12.dp
            )

            // Recommendation combin badge (if available)
            banner.recommendationCombinBadgeUrl?.let { badgeUrl ->
                DefactoAsyncImageDpScaled(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(vertical = 10.dp),
                    model = badgeUrl
                )
            }
        }

        // This space separates the image box from the price line below it.
        Spacer(modifier = Modifier.height(8.dp))

        // Price - find the discounted price
        val originalPrice = banner.price // Already a Double
        // The regular, discounted and campaign prices are all gathered so the cheapest one can be
        // shown.
        val parsedDiscountedPrice = banner.discountedPriceDouble // Already a Double
        // The campaign price arrives as text; its commas become dots so "199,99" parses as 199.99,
        // and unparseable text becomes null and drops out of the list.
        val campaignPrice = banner.campaignDiscountedPrice
            ?.replace(",", ".")
            ?.toDoubleOrNull()

        // Get the lowest available price
        val finalPrice = listOfNotNull(
            originalPrice,
            parsedDiscountedPrice,
            campaignPrice
        ).minOrNull() ?: originalPrice

        // The minimum of the non-null prices is shown, so with 299.99, 249.99 and a campaign of
        // "199,99" the label uses 199.99.
        Text(
            text = finalPrice.getPriceWithCurrency(),
            style = DefactoTypography.current.w500.copy(
                fontSize = 12.sp,
                color = localColorsPalette.current.blackDefault,
                lineHeight = 12.sp
            )
        )
    }
}
