/*
 * A serializable pair of integers, max and video; neither has a default, so kotlinx.serialization
 * requires both when decoding.
 */
package com.zenlelor.product.productdetail

import kotlinx.serialization.Serializable

@Serializable
data class PdpImageVideoConfig(val max: Int, val video: Int)
