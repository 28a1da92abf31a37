/*
 * Converts a network size-offer response into the UI size model by copying each field directly.
 */
@file:JvmName("SizeResultModelKt")

package com.zenlelor.product.productdetail.sizeguide.model

import com.zenlelor.network.product.responseModel.SizeOfferDsoResponse

fun SizeOfferDsoResponse.toUiModel(): SizeResultModel {
    // Named arguments match fields by name, so their order here does not matter.
    return SizeResultModel(
        sizeLowerNumeric = sizeLowerNumeric,
        sizeLowerAlphanumeric = sizeLowerAlphanumeric,
        sizeUpperNumeric = sizeUpperNumeric,
        sizeUpperAlphanumeric = sizeUpperAlphanumeric
    )
}
