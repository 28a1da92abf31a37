/*
 * Wraps the address list carried under JSON key "al", empty when absent.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressListModel(
    @Json(name = "al") val addressList : List<AddressMobileModel> = listOf(),
)
