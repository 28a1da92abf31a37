/*
 * Holds one store's name, address, coordinates and distance for display, plus whether its map card
 * is open.
 */
package com.zenlelor.checkout.checkout.model

import kotlinx.serialization.Serializable

/**
 * Serializable through kotlinx.serialization; isMapCardOpen is a var that defaults to false, so it
 * can change after construction.
 */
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
