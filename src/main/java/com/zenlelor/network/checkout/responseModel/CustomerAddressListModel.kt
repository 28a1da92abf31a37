/*
 * Holds the last shipping and billing addresses and the address list, read from short JSON keys;
 * the list defaults to empty.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerAddressListModel(
    @Json(name = "lsa") val lastShippingAddress: String?,
    @Json(name = "lba") val lastBillingAddress: String?,
    @Json(name = "al") val addressList: List<CustomerAddressMobileModel?> = listOf()
)
