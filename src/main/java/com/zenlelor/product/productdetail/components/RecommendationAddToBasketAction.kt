/*
 * Click handler for a recommendation's add-to-basket button: invoking it emits one event built
 * from the product's variant index and recommendation type.
 */
package com.zenlelor.product.productdetail.components

import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productdetail.ProductDetailEvent

internal class RecommendationAddToBasketAction(
    private val onTriggerEvent: (ProductDetailEvent)-> Unit,
    private val prod: ProductBanner,
) : ()-> Unit {
    override fun invoke() {
        // A missing recommendation type is sent as 0.
        onTriggerEvent(
            ProductDetailEvent.OnRecommendationAddToBasket(
                prod.productVariantIndex,
                prod.recommendationType ?: 0
            )
        )
    }
}
