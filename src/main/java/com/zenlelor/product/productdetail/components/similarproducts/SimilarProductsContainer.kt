/*
 * Wraps SimilarProductsRow for one recommendation list on the product detail screen. It turns the
 * row's item actions into ProductDetailEvents for the caller: quick add to basket, favourite
 * toggle and opening another product. The row also receives onTriggerEvent itself. A null source
 * becomes an empty string, and an 8dp spacer always follows the row.
 */
package com.zenlelor.product.productdetail.components.similarproducts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.extensions.safeGet
import com.zenlelor.model.ReferrerModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.product.productdetail.components.SimilarProductsRow

/**
 * loggedItemsMap is passed through unchanged. The recommendation id, product code and currency
 * come from viewState, with null values replaced by empty or safe defaults.
 */
@Composable
fun SimilarProductsContainer(
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    list: List<ProductBanner>,
    title: String,
    position: Int,
    source: String? = "",
    loggedItemsMap: Map<String, List<Int>>
) {
    // The quick-add lambda is remembered with onTriggerEvent, source, position and title as keys,
    // because it captures all four. A change to any of them rebuilds the lambda, so the event
    // never carries stale values. For example, title "Shirts" yields the referrer "Product
    // Screen-Recommendation-Shirts". The favourite and navigation lambdas capture only
    // onTriggerEvent, so that is their only key.
    SimilarProductsRow(
        title = title,
        list = list,
        onBasketClick = remember(onTriggerEvent, source, position, title) {
            { productId: String, quantity: Int ->
                onTriggerEvent(
                    ProductDetailEvent.OnQuickAddToBasketClick(
                        productId,
                        source.orEmpty(),
                        quantity,
                        position,
                        ReferrerModel("Product Screen", "Product Screen-Recommendation-$title")
                    )
                )
            }
        },
        onFavoriteClick = remember(onTriggerEvent) {
            { product: ProductBanner ->
                if (product.isFavorite)
                    // The product's current isFavorite value chooses the event. A product already
                    // marked favourite sends a remove event, and any other product sends an add
                    // event.
                    onTriggerEvent(ProductDetailEvent.RemoveFavoriteClicked(product))
                else
                    onTriggerEvent(ProductDetailEvent.AddFavoriteClicked(product))
            }
        },
        onItemClick = remember(onTriggerEvent) {
            { pvid: String ->
                onTriggerEvent(
                    ProductDetailEvent.NavigateNext(
                        NavSources.NavDetailScreen(
                            productVariantIndex = pvid,
                            listingName = "Product Screen"
                        )
                    )
                )
            }
        },
        currency = viewState.currencyName.orEmpty(),
        carouselPosition = position,
        sceneName = source.orEmpty(),
        loggedItemsMap = loggedItemsMap as MutableMap<String, List<Int>>,
        recommendationId = viewState.recommendationId.safeGet(),
        parentProductLongCode = viewState.productDetail?.productLongCode.orEmpty(),
        onTriggerEvent = onTriggerEvent
    )
    // Leaves a fixed 8dp gap below the row.
    Spacer(Modifier.height(8.dp))
}
