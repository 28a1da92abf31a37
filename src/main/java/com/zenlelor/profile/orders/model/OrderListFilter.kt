/*
 * Moshi-mapped filter option; all fields may be absent, and type falls back to REMOTE_CONFIG when
 * omitted.
 */
package com.zenlelor.profile.orders.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderListFilter(
    val title: String? = null,
    val timeSpan: String? = null,
    val value: Int? = null,
    val isDefaultValue: Boolean? = null,
    val type: FilterTypeEnum = FilterTypeEnum.REMOTE_CONFIG
)
