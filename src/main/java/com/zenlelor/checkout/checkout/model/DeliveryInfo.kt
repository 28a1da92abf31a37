/*
 * Groups shipping and billing address detail, title, phone and user name as nullable strings, all
 * defaulting to null.
 */
package com.zenlelor.checkout.checkout.model

data class DeliveryInfo(
    val shippingAddressDetail : String? = null,
    val shippingAddressTitle : String? = null,
    val shippingPhone : String? = null,

    val billingAddressDetail : String? = null,
    val billingAddressTitle : String? = null,
    val billingPhone : String? = null,

    val shippingUserName : String? = null,
    val billingUserName : String? = null
)
