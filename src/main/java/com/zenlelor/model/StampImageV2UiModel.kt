/*
 * Serializable holder for a stamp image's path and its positions.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

@Serializable
data class StampImageV2UiModel(
    val stampImagePositions: List<SipUiModel>?,
    val stampImagePath: String?,
)
