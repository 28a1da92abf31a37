/*
 * Holds one credit record parsed by Gson from short JSON keys, linking an order to a share-win
 * entry with a percentage, a winning amount in a given currency, and a status.
 */
package com.zenlelor.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Missing keys keep
 * those defaults: null ids, 0.0 amounts, currency id 0. Dates stay raw strings.
 */
data class WinWinCreditModel(

    @SerializedName("id") val creditId: String? = null,

    @SerializedName("wwi") val shareWinId: String? = null,

    @SerializedName("oi") val orderId: String? = null,

    @SerializedName("ot") var orderTotal: Double = 0.0,

    @SerializedName("ocdt") var orderCreatedDateTime: String? = null,

    @SerializedName("cdt") var createdDate: String? = null,

    @SerializedName("udt") var updatedDate: String? = null,

    @SerializedName("wp") val shareWinPercentage: Double = 0.0,

    @SerializedName("wa") var winningAmount: Double = 0.0,

    @SerializedName("waci") val winningAmountCurrencyId: Int = 0,

    @SerializedName("wacd") val winningAmountCurrencyDisplay: String? = null,

    @SerializedName("cs") val creditStatus: String? = null)
