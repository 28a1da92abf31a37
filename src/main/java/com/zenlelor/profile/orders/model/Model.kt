/*
 * A serializable pair of an oiid string and an oirq integer.
 */
package com.zenlelor.profile.orders.model

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val oiid: String,
    val oirq: Int
)
