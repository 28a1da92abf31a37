/*
 * Holds one installment option as Moshi parses it from a checkout response; every property is
 * nullable and has no default, so each JSON key that is absent or null leaves its property null.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstallmentOptionMobileModelSAG(
    @Json(name = "id")
    val id: String?,
    @Json(name = "installmentCount")
    val installmentCountSAG: Int?,
    @Json(name = "posId")
    val postIdSAG: String?,
    @Json(name = "bankId")
    val bankIdSAG: String?,
    @Json(name = "installmentAmount")
    val installmentAmountSAG: Double?,
    @Json(name = "bankBinIsDebit")
    val isDebitCardSAG: Boolean?,
    @Json(name = "installmentTotalAmount")
    val installmentTotalAmountSAG: Double?,
    @Json(name = "currencyDisplay")
    val currencyDisplaySAG: String?,
    @Json(name = "htmlText")
    val htmlTextSAG: String?
)
