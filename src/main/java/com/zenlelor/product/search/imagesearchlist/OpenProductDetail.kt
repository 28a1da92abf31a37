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
        // first() throws NoSuchElementException when imageContent is empty, so every product
        // passed here needs at least one image.
        onTriggerEvent.invoke(
            ImageSearchListViewEvent.NavigateNext(
                NavSources.NavDetailScreen(
                    productVariantIndex = product.productVariantIndex,
                    listingName = "Search Screen",
                    animatedImageUrl = product.imageContent.first().imageName
                )
            )
        )
    }
}
