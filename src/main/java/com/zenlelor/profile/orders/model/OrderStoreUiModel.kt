/*
 * Serializable UI row for one store, holding its location, its distance and whether its map card
 * is shown.
 */
package com.zenlelor.profile.orders.model

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class OrderStoreUiModel(
    val id: String? = UUID.randomUUID().toString(),
    val storeName: String?,
    val storeAddress: String?,
    val storeLatitude: Double?,
    val storeLongitude: Double?,
    val distance: Double?,
    var isMapCardOpen: Boolean = false
)
