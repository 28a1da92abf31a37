/*
 * Holds an optional text and icon, both null by default.
 */
package com.zenlelor.checkout.shoppingCart.model

data class KaspiModel(
    val text : String? = null,
    val icon : String? = null,
)
