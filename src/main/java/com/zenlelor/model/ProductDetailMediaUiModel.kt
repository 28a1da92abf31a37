/*
 * Holds one media item for a product detail screen.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

/**
 * mediaType defaults to IMAGE, so only video items need to set it.
 */
@Serializable
data class ProductDetailMediaUiModel(
    var productPictureName: String? = null,
    var productVideoUrl: String? = null,
    var productVideoThumbnailUrl: String? = null,
    var mediaType: MediaTypeEnum = MediaTypeEnum.IMAGE,
    var benefits: List<ProductBenefitsIconUiModel>? = null
)
