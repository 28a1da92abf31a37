/*
 * Gson-mapped cargo firm option for a basket, with shipping and on-delivery tax amounts as doubles
 * that default to 0.0.
 */
package com.zenlelor.android.data.model

import com.google.gson.annotations.SerializedName

data class CargoBasketModel(
    @SerializedName("cfid")
    var cargoFirmId: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("cfn")
    val cargoFirmName: String? = null,
    @SerializedName("csit")
    val cargoShippingTax: Double = 0.0,
    @SerializedName("codit")
    val cargoOnDeliveryTax: Double = 0.0
)
