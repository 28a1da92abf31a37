/*
 * Immutable-by-default store row for the store list and map, serializable with
 * kotlinx.serialization; only isMapCardOpen can be changed in place.
 */
package com.zenlelor.customerservices.stores.model

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class StoreUiModel(
    val id: String? = UUID.randomUUID().toString(),
    val storeName: String?,
    val storeAddress: String?,
    val storeLatitude: Double?,
    val storeLongitude: Double?,
    val distance: Double?,
    var isMapCardOpen: Boolean = false
)
