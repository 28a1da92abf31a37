/*
 * Maps one combined product list response entry into the cart campaign display model. Names and
 * categories are copied directly, while pictures and price lists go through their own mappers. The
 * JvmName annotation sets the class name that Java code uses to reach this top-level function.
 */
@file:JvmName("CartCampaignListItemModelKt")

package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.extensions.safeGet
import com.zenlelor.network.shoppingCart.model.CombinProductListByProductLongCodeResponse

/**
 * Only the picture mapping receives baseImageUrl. String templates turn the variant index and
 * discounted price into text, and safeGet turns the price into the non-null Double the model
 * needs.
 */
fun CombinProductListByProductLongCodeResponse.toUiModel(baseImageUrl: String) = CartCampaignListItemModel(
        productVariantIndex = "${productVariantIndex}",
        imageContent = productPictures?.map { it.toUiModel(baseImageUrl) },
        price = productPriceInclTax.safeGet(),
        discountedPrice = "${productVariantDiscountedPriceInclTax}",
        campaignDiscountedPrice = productVariantCampaignDiscountedPriceInclTax,
        productPrices = productPrices?.map { it.toUiModel() },
        productLongCode = productLongCode,
        productName = productName,
        colorName = colorName,
        brandName = brandName,
        categoryLv1Name = categoryLv1Name,
        categoryLv2Name = categoryLv2Name,
        categoryLv3Name = categoryLv3Name,
        breadCrumb = breadCrumb

)
