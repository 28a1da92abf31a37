/*
 * Converts size offer responses into UI option models and sets the JVM class name that Java code
 * calls.
 */
@file:JvmName("SizeOptionValuesModelKt")

package com.zenlelor.product.productdetail.sizeguide.model

import com.zenlelor.network.product.responseModel.SizeOfferDsoSelectValuesResponse

fun List<SizeOfferDsoSelectValuesResponse>?.toUiModel(): List<SizeOptionValuesModel> {
    // A null list gives an empty result through orEmpty, and every mapped option starts
    // unselected.
    return this?.map {
        SizeOptionValuesModel(
            gender = it.gender,
            imageUrl = it.imageUrl,
            text = it.text,
            type = it.type,
            value = it.value,
            isSelected = false
        )
    }.orEmpty()
}
