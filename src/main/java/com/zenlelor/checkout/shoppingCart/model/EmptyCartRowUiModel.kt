/*
 * Groups the optional headers and lists for empty-cart rows; every field defaults to null, meaning
 * nothing to show.
 */
package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.localStorage.model.LastVisitedProduct
import com.zenlelor.network.commonproduct.responseModel.ProductDetailData

data class EmptyCartRowUiModel(
    val basketOfferHeader: String? = null,
    val lastVisitedHeader: String? = null,
    val cartCampaignList: List<CartCampaignListItemModel>? = null,
    val lastVisitedList: List<LastVisitedProduct>? = null,
    val altItems: List<ProductDetailData>? = null
)
