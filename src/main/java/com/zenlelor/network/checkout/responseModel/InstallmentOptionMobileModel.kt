/*
 * Holds one installment option. Each property is bound to a short JSON key through @Json, and
 * every property is nullable, so a missing key simply leaves null.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Lets Moshi find InstallmentOptionMobileModelJsonAdapter by name for this class.
 */
@JsonClass(generateAdapter = true)
data class InstallmentOptionMobileModel(
        @Json(name = "id")
        val id: String?,
        @Json(name = "ic")
        val installmentCount: Int?,
        @Json(name = "pid")
        val postId: String?,
        @Json(name = "bid")
        val bankId: String?,
        @Json(name = "ia")
        val installmentAmount: Double?,
        @Json(name = "bbid")
        val isDebitCard: Boolean?,
        @Json(name = "ita")
        val installmentTotalAmount: Double?,
        @Json(name = "cd")
        val currencyDisplay: String?,
        @Json(name = "ht")
        val htmlText: String?
)
