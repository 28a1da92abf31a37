/*
 * Turns bounds-detection responses into UI items, one at a time or as a list, field by field; the
 * UI items share the response's list and offers references rather than copying them.
 */
@file:JvmName("BoundsDetectionItemUiKt")

package com.zenlelor.product.search.models.uploadimage

import com.zenlelor.network.product.responseModel.BoundsDetectionItemResponse

fun BoundsDetectionItemResponse.toUiModel() = BoundsDetectionItemUi(
    label = label,
    gender = gender,
    center = center,
    catalog = catalog,
    b1 = b1,
    b0 = b0,
    regionId = regionId,
    languageIndex = languageIndex,
    customerId = customerId,
    responseHashId = responseHashId,
    offers = offers,
)


/**
 * Keeps the input's order and size, so an empty list gives an empty list.
 */
fun List<BoundsDetectionItemResponse>.toUiModelList() =
    map { it.toUiModel() }
