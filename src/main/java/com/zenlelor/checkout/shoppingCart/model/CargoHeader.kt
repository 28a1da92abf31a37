/*
 * Holds the cart's shipping header: message, rate, region and free-shipping flags.
 */
package com.zenlelor.checkout.shoppingCart.model

data class CargoHeader(
    val message : String,
    val rate : Double?,
    val freeCargoBarEnabled : Boolean = false,
    val regionId : Int?,
    val hasFreeCargo : Boolean = false
)
