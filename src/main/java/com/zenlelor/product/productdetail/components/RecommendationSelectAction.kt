/*
 * Click handler for a recommended product on the product detail screen, packaged as a no-argument
 * function object. When invoked, it starts a coroutine on the IO dispatcher. That coroutine first
 * emits a navigation event to the chosen product's detail screen, then reports the selection
 * through the product's own event method.
 */
package com.zenlelor.product.productdetail.components

import com.zenlelor.extensions.safeGet
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RecommendationSelectAction(
    private val coroutineScope: CoroutineScope,
    private val onTriggerEvent: (ProductDetailEvent)-> Unit,
    private val prod: ProductBanner,
    private val pdpRecommendationItemListName: String,
    private val viewState: ProductDetailState,
    private val productIndex: Int,
    private val pdpRecommendationTabName: String
) : ()-> Unit {
    override fun invoke() {
        coroutineScope.launch(Dispatchers.IO) {
            onTriggerEvent(
                ProductDetailEvent.NavigateNext(
                    NavSources.NavDetailScreen(
                        prod.productVariantIndex,
                        pdpRecommendationItemListName,
                        viewState.referrerItemListName
                    )
                )
            )
            // Runs after the navigation event in the same coroutine, so both reach onTriggerEvent
            // in that order. A null currency name is passed on as an empty string.
            selectPdpRecommendationItemEvent(
                prod, productIndex, pdpRecommendationTabName, viewState.currencyName.orEmpty(), viewState.recommendationId.safeGet(),onTriggerEvent)
        }
    }
}
