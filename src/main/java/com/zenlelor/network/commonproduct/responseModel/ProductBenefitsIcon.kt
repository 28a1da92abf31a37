/*
 * Holds one product variant icon record; every field is nullable, so partial payloads still map.
 */
package com.zenlelor.network.commonproduct.responseModel

/**
 * The update fields are typed Any?, so whatever value arrives there is kept unconverted.
 */
data class ProductBenefitsIcon(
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
