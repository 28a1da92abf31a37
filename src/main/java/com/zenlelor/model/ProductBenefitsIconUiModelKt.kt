/*
 * Converts a nullable list of network benefit icons into serializable UI models, copying each
 * field unchanged and prefixing the image path with a fixed host.
 */
@file:JvmName("ProductBenefitsIconUiModelKt")

package com.zenlelor.model

import com.zenlelor.network.commonproduct.responseModel.ProductBenefitsIcon

fun List<ProductBenefitsIcon?>?.toUiModel(): List<ProductBenefitsIconUiModel>? {
    // A null list yields null, while a null element still maps to a model, one per input entry in
    // order.
    return this?.map { icon ->
        ProductBenefitsIconUiModel(
            ecomIconDefinition = icon?.ecomIconDefinition,
            entityState = icon?.entityState,
            id = icon?.id,
            // Image paths from the response are relative to the CDN host
            imagePath = icon?.imagePath?.let { "https://cdn.retailer.example/$it" },
            isActive = icon?.isActive,
            isDeleted = icon?.isDeleted
        )
    }
}
