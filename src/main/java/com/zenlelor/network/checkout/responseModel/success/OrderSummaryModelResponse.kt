/*
 * Holds the decoded summary of a completed order: totals, discounts, points, cargo, payment,
 * address, invoice and item data. Moshi builds it from a JSON object whose keys are short codes,
 * and each @Json name maps one code to a readable property. It has no behaviour of its own, so
 * callers read its fields directly. Nested order items and payment campaigns are decoded as lists
 * of their own response types.
 */
package com.zenlelor.network.checkout.responseModel.success

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses a property's Kotlin default when its key is missing from the
 * JSON. For example, an absent "ot" gives an orderTotal of 0.0, and an absent "opc" gives an empty
 * campaign list. An explicit JSON null sent for a non-nullable property such as orderTotal or
 * orderPaymentCampaigns makes decoding fail. An explicit null for the nullable
 * orderSummaryOrderItems yields null rather than its empty default. The Any-typed "ompinr" keeps
 * whatever JSON type arrives, such as a Boolean, number, String, map or list.
 */
@JsonClass(generateAdapter = true)
data class OrderSummaryModelResponse(
    @Json(name = "oi") val orderIndex: Long?,
    @Json(name = "oid") val orderId: String?,
    @Json(name = "osit") val orderSubtotalInclTax: Double?,
    @Json(name = "ocd") val orderCurrencyCode: String?,
    @Json(name = "ocdis") val orderCurrencyDisplay: String = "",
    @Json(name = "od") val orderDiscount: Double?,
    @Json(name = "ouba") val orderUsedBonusAmount: Double?,
    @Json(name = "ourp") val orderUsedRewardPoints: Double?,
    @Json(name = "ocit") val orderCargoInclTax: Double = 0.0,
    @Json(name = "ocodit") val orderCargoOnDeliveryInclTax: Double?,
    @Json(name = "ot") val orderTotal: Double = 0.0,
    @Json(name = "oce") val orderCustomerEmail: String?,
    @Json(name = "ogce") val orderCustomerGuestEmail: String?,
    @Json(name = "opic") val orderPaymentInstallmentCount: Int?,
    @Json(name = "ocn") val orderCargoName: String?,
    @Json(name = "optid") val orderPaymentTypeId: String?,
    @Json(name = "osafn") val orderShippingAddressFullName: String?,
    @Json(name = "osa") val orderShippingAddress: String?,
    @Json(name = "osmp") val orderShippingMobilePhone: String?,
    @Json(name = "oba") val orderBillingAddress: String?,
    @Json(name = "obafn") val orderBillingAddressFullName: String?,
    @Json(name = "obmp") val orderBillingMobilePhone: String?,
    @Json(name = "obaifn") val orderBillingAddressInvoiceFirmName: String?,
    @Json(name = "obaito") val orderBillingAddressInvoiceTaxOffice: String?,
    @Json(name = "obaitb") val orderBillingAddressInvoiceTaxNumber: String?,
    @Json(name = "optd") val orderPaymentTypeDesc: String?,
    @Json(name = "osoi") val orderSummaryOrderItems: List<OrderSuccessProductResponse>? = emptyList(),
    @Json(name = "ocid") val orderCurrencyId: Int?,
    @Json(name = "ocdate") val orderCreateDate: String?,
    @Json(name = "ompet") val orderMasterPassExternalToken: String?,
    @Json(name = "ompcan") val orderMasterPassCardAliasName: String?,
    @Json(name = "ompinr") val orderMasterPassIsNeedRegistered: Any?,
    @Json(name = "ompirc") val orderMasterPassIsRegisteredCompleted: Boolean?,
    @Json(name = "ocmp") val orderCustomerMobilePhone: String?,
    @Json(name = "cck") val cck: String? = null,
    @Json(name = "olc") val orderLateCharge: Double?,
    @Json(name = "fptax") val fptax: String?,
    @Json(name = "bpn") val bpn: String?,
    @Json(name = "ocbn") val ocbn: String?,
    @Json(name = "egcpa") val earnedGiftClubPointAmount: Double?,
    @Json(name = "egcpap") val earnedGiftClubPointAmountPrice: Double?,
    @Json(name = "ugcpap") val usedGiftClubPointAmount: Double?,
    @Json(name = "ugcpapm") val usedGiftClubPointAmountMultiple: Double?,
    @Json(name = "gcpsc") val giftClubPointSpentCoefficient: Double?,
    @Json(name = "ottf") val tax: Int? = null,
    @Json(name = "ogca") val orderUsedGiftCardAmount: Double = 0.0,
    @Json(name = "opc") val orderPaymentCampaigns: List<OrderPaymentCampaignResponse> = emptyList(),
    @Json(name = "eddt") val estimatedDeliveryDate: String? = null,
    @Json(name="isOfferForSavedCard")
    val isOfferForSavedCard: Boolean? = false,
)
