/*
 * Describes one warranty icon linked to a product variant, with its image path, codes, status
 * flags and audit fields, all nullable.
 */
package com.zenlelor.network.commonproduct.responseModel

/**
 * updatedDateTime and updatedUserId are typed Any?, so readers must check their runtime type.
 */
data class ProductWarrantyIcon(
    val createdDateTime: String?,
    val createdUserId: String?,
    val ecomIconDefinition: String?,
    val entityState: Int?,
    val id: String?,
    val imagePath: String?,
    val isActive: Boolean?,
    val isDeleted: Boolean?,
    val longCode: String?,
    val productIconType: String?,
    val productVariantId: String?,
    val season: String?,
    val updatedDateTime: Any?,
    val updatedUserId: Any?
)
