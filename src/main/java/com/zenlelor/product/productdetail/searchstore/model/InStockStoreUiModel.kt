/*
 * Holds one store's display data; only isMapCardOpen is mutable and starts false, while the other
 * fields may be null.
 */
package com.zenlelor.product.productdetail.searchstore.model

import kotlinx.serialization.Serializable

@Serializable
data class InStockStoreUiModel(
    val id: String?,
    val storeName: String?,
    val storeAddress: String?,
    val storeLatitude: Double?,
    val storeLongitude: Double?,
    val distance: Double?,
    var isMapCardOpen: Boolean = false
)
