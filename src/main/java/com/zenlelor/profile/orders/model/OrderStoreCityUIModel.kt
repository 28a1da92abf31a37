/*
 * Holds a city's id, name and key, each nullable as mapped from network data.
 */
package com.zenlelor.profile.orders.model

data class OrderStoreCityUIModel(
    val id: String?,
    val name: String?,
    val key: String?
)
