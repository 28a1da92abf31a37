/*
 * Builds banner image URLs from responses and turns them into detail media entries.
 */
package com.zenlelor.model.productlist

import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.network.commonproduct.responseModel.ProductBannerImageResponse

/**
 * Both names share the response's image name, so when no separate single-layout base is passed the
 * two results are equal.
 */
fun ProductBannerImageResponse.toUiModel(
    baseImageUrl: String,
    singleLayoutBaseImageUrl: String = baseImageUrl,
): ProductBannerImage =
    ProductBannerImage(
        imageName = baseImageUrl + imageName,
        singleImageName = singleLayoutBaseImageUrl + imageName
    )

/**
 * Only the list-layout name is carried over; singleImageName is dropped.
 */
fun List<ProductBannerImage>.toDetailMediaList(): List<ProductDetailMediaUiModel> =
    map { ProductDetailMediaUiModel(productPictureName = it.imageName) }
