/*
 * Click action for a product tile. When invoked, it emits a NavigateNext event to the detail
 * screen with the product's variant index, a fixed source label and the name of its first image.
 */
package com.zenlelor.product.search.imagesearchlist

import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources

class OpenProductDetail(
    private val onTriggerEvent: (ImageSearchListViewEvent) -> Unit,
    private val product: ProductBanner
) : () -> Unit {

    override fun invoke() {
        // A product with an empty imageContent passes no image.
        onTriggerEvent.invoke(
            ImageSearchListViewEvent.NavigateNext(
                NavSources.NavDetailScreen(
                    productVariantIndex = product.productVariantIndex,
                    listingName = "Search Screen",
                    animatedImageUrl = product.imageContent.firstOrNull()?.imageName
                )
            )
        )
    }
}
