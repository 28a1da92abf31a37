/*
 * Carries one scanned product's display text, with prices already formatted, and can be serialized
 * with kotlinx.serialization.
 */
package com.zenlelor.profile.scanandgo.models

import kotlinx.serialization.Serializable

@Serializable
data class ScanAndGoProductUiModel(
    val name: String,
    val actualPrice: String,
    val actualFirstPrice: String,
    val colorName: String,
    val size: String,
    val imageUrl: String,
    val barcode: String
)
