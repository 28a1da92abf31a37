/*
 * Describes one color variant of a product for the detail view: its ids, SEO names, color names
 * and codes, and picture names.
 */
package com.zenlelor.network.commonproduct.responseModel

/**
 * Every field is nullable, so callers must handle any value being absent.
 */
data class ProductDetailColorsData(
    val id: String?,
    val productId: String?,
    val productVariantId: String?,
    val productSeoName: String?,
    val productVariantSeoName: String?,
    val productVariantColorName: String?,
    val productVariantColorNameLocal: String?,
    val productVariantIndex: Int?,
    val productVariantParentColorName: String?,
    val productVariantColorHtmlCode: String?,
    val productVariantLocalColorHtmlCode: String?,
    val productVariantPictureName: String?,
    val productVariantPictureNameBigSize: String?
)
