/*
 * Maps network sale-spec sections to static-content UI models, and each item's description becomes
 * that item's text.
 */
@file:JvmName("ProductDetailStaticContentUiModelKt")

package com.zenlelor.model

import com.zenlelor.network.commonproduct.responseModel.ProductDetailSaleSpecs

fun List<ProductDetailSaleSpecs?>?.toUiModel(): List<ProductDetailStaticContentUiModel>? {
    // Null input returns null rather than an empty list; a null section still yields a model with
    // a null name and null items.
    return this?.map {
        ProductDetailStaticContentUiModel(
            productDetailStaticContentName = it?.productDetailStaticContentName,
            productDetailStaticContent = it?.productDetailStaticContentItem?.map {
                ProductDetailStaticContentItemUiModel(
                    productDetailStaticContentItemDescription = it?.productDetailStaticContentItemDescription
                )
            }
        )
    }
}
