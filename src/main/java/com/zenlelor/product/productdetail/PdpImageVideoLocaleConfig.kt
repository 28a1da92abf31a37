/*
 * Ties a locale string to one PdpImageVideoConfig; both fields have no default, so decoding
 * requires them.
 */
package com.zenlelor.product.productdetail

import kotlinx.serialization.Serializable

@Serializable
data class PdpImageVideoLocaleConfig(val locale: String, val config: PdpImageVideoConfig)
