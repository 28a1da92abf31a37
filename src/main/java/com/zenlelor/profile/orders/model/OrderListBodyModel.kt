/*
 * Serializable holder for a page number, a date filter string and an optional status id.
 */
package com.zenlelor.profile.orders.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderListBodyModel(
    val currentPage: Int,
    val filterDate: String,
    val statusId: String? = null,
)
