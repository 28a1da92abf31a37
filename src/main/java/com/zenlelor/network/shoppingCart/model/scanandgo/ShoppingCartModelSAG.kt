/*
 * Moshi model of a scan-and-go cart: a required item list, optional gift-club point data, and two
 * optional amounts that default to null. usedGiftClub maps to JSON "useGiftClub".
 */
package com.zenlelor.network.shoppingCart.model.scanandgo

import com.zenlelor.network.shoppingCart.model.GetGiftClubPointModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingCartModelSAG(
    @Json(name = "shoppingCartItems") val shoppingCartItems: List<ShoppingCartItemSAG>,
    @Json(name = "giftClubPointDataModel") val giftClubPointDataModel: GetGiftClubPointModel?,
    @Json(name = "useGiftClub") val usedGiftClub: Double? = null,
    @Json(name = "netAmount") val netAmount: Double? = null,
)
