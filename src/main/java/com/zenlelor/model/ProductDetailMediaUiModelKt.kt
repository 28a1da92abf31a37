/*
 * Converts network picture and video responses into media UI models, prefixing each file name with
 * a base URL the caller passes in.
 */
@file:JvmName("ProductDetailMediaUiModelKt")

package com.zenlelor.model

import com.zenlelor.network.commonproduct.responseModel.ProductDetailPicture
import com.zenlelor.network.commonproduct.responseModel.ProductDetailVideo

fun List<ProductDetailPicture?>?.toUiModel(baseImageUrl: String = ""): List<ProductDetailMediaUiModel> {
    // A null list gives an empty list, and each picture entry, null or not, yields one IMAGE item;
    // a missing name leaves its URL null.
    return this?.map {
        ProductDetailMediaUiModel(
            productPictureName = it?.productPictureName?.let { name -> baseImageUrl + name }
        )
    }.orEmpty()
}

fun ProductDetailVideo.toUiModel(baseMediaUrl: String = "", baseImageUrl: String = ""): ProductDetailMediaUiModel {
    return ProductDetailMediaUiModel(
        mediaType = MediaTypeEnum.VIDEO,
        productVideoUrl = desktopVideoNameList?.firstOrNull()?.let { baseMediaUrl + it },
        productVideoThumbnailUrl = videoThumbnailNameList?.firstOrNull()?.let { baseImageUrl + it }
    )
}
