/*
 * Holds one product benefit icon's serializable display data, every field nullable as received.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductBenefitsIconUiModel(
    val ecomIconDefinition: String?,
    val entityState: Int?,
    val id: String?,
    val imagePath: String?,
    val isActive: Boolean?,
    val isDeleted: Boolean?
)
