/*
 * Serializable holder of an icon definition, image path and nullable active flag.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

@Serializable
data class PwIconUiModel(
    val ecomIconDefinition:String?,
    val imagePath:String?,
    val isActive:Boolean?
)
