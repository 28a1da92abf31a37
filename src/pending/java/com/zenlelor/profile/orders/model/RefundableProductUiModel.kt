/*
 * Converts a network refundable product into the UI model used for refund selection, copying most
 * fields unchanged.
 */
package com.zenlelor.profile.orders.model

import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.network.orders.responsemodel.RefundableProduct

/**
 * Picture is built as "/width/productPicture", where the width comes from
 * calculateScreenDetailWidth, then passed to getFullImageUrl. selectedQuantity always starts at 1.
 * isListHasOneProduct is false unless the caller passes true.
 */
fun RefundableProduct.toUiModel(isListHasOneProduct: Boolean = false) =
    RefundableProductUiModel(
        colorName = colorName,
        orderItemId = orderItemId,
        discountedPrice = discountedPrice,
        totalPrice = totalPrice,
        productName = productName,
        picture = "/${calculateScreenDetailWidth()}/$productPicture".getFullImageUrl(),
        productVariantMatrixId = productVariantMatrixId,
        refundableQuantity = refundableQuantity,
        sizeName = sizeName,
        isListHasOneProduct = isListHasOneProduct,
        selectedQuantity = 1,
        itemIsRefundable = itemIsRefundable
    )
