/*
 * Serializable refund entry whose nullable fields serialize under the keys rtid, oiid, q and rd.
 */
package com.zenlelor.profile.orders.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateRefundProductModel(
    val rtid: String?,
    val oiid: String?,
    val q: Int?,
    val rd: String?,
)
