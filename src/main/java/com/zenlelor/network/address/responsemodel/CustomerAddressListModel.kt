/*
 * Holds an address-list response: two nullable strings and a list of address models, mapped to
 * short JSON keys by Moshi.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerAddressListModel(
    @Json(name = "lsa") val lastShippingAddress: String? = null,
    @Json(name = "lba") val lastBillingAddress: String? = null,
    @Json(name = "al") val addressList: List<CustomerAddressMobileModel> = emptyList()
)
