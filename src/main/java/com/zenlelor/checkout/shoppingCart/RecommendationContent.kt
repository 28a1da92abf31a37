/*
 * Lays out recommended products as a full-width grid inside a lazy list item, padded 20dp on each
 * side and 16dp on top. Grid callbacks are turned into ShoppingCartEvent values, so the owner
 * handles navigation and basket changes.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.shoppingCart.components.BasketRecommendationProductsGrid
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources

internal class RecommendationContent(
    private val products: List<ProductBanner>,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // A product click becomes NavigateNext to the detail screen, with the clicked value as
        // productId and "Cart Screen" as the origin. A quick-add click forwards the matrix id and
        // variant as OnQuickAddToBasketClick tagged "Cart Screen-Recommendation", so the two paths
        // report different sources.
        BasketRecommendationProductsGrid(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = 16.dp,
                    end = 20.dp,
                    bottom = 0.dp
                ),
            products = products,
            onProductClick = { productVariantIndex ->
                onTriggerEvent(
                    ShoppingCartEvent.NavigateNext(
                        navigation = NavSources.NavDetailScreen(
                            productVariantIndex = productVariantIndex,
                            listingName = "Cart Screen"
                        )
                    )
                )
            },
            onAddToBasketClick = { productMatrixId, productVariant ->
                onTriggerEvent(
                    ShoppingCartEvent.OnQuickAddToBasketClick(
                        productMatrixId,
                        productVariant,
                        "Cart Screen-Recommendation"
                    )
                )
            }
        )
    }
}
