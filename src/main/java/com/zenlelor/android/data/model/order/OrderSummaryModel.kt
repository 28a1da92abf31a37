/*
 * Holds one order's summary as Gson reads it from JSON, with each property bound to a short
 * payload key through @SerializedName, so Kotlin names can differ from the wire names. Amounts,
 * counts and flags are non-null primitives that default to zero or false. Text fields and the
 * product list are nullable and default to null. Because every constructor parameter has a
 * default, Kotlin emits a no-argument constructor, which Gson can call so that keys missing from
 * the payload keep these defaults.
 */
package com.zenlelor.android.data.model.order

import com.google.gson.annotations.SerializedName

/**
 * As a data class it gets equals, hashCode, toString and copy over every listed property,
 * including the nested OrderSummaryProductModel list, and the vars let callers change fields after
 * parsing. Renaming a property leaves parsing unchanged, but editing an annotation value breaks
 * the match with its payload key. masterPassIsNeedRegistered is typed String, so its JSON value
 * must be a string, while masterPassIsRegisteredCompleted is read as a Boolean.
 */
data class OrderSummaryModel(
    @SerializedName("oi")
    var orderNumber: Int = 0,
    @SerializedName("osit")
    var subTotalWithTax: Double = 0.0,
    @SerializedName("ocd")
    var currencyText: String? = null,
    @SerializedName("od")
    var discount: Double = 0.0,
    @SerializedName("ourp")
    var usedRewardPoint: Double = 0.0,
    @SerializedName("ouba")
    var usedBonusAmount: Double = 0.0,
    @SerializedName("ocit")
    var cargoAmount: Double = 0.0,
    @SerializedName("ot")
    var totalAmount: Double = 0.0,
    @SerializedName("oce")
    var customerMail: String? = null,
    @SerializedName("ogce")
    var guestCustomerMail: String? = null,
    @SerializedName("opic")
    var installmentCount: Int = 0,
    @SerializedName("ocn")
    var cargoFirmName: String? = null,
    @SerializedName("optid")
    var paymentTypeId: String? = null,
    @SerializedName("osafn")
    var shippingCustomerName: String? = null,
    @SerializedName("osa")
    var shippingAddress: String? = null,
    @SerializedName("osmp")
    var shippingMobilePhone: String? = null,
    @SerializedName("oba")
    var billingAddress: String? = null,
    @SerializedName("obafn")
    var billingName: String? = null,
    @SerializedName("obmp")
    var billingMobilePhone: String? = null,
    @SerializedName("obaifn")
    var billingFirmName: String? = null,
    @SerializedName("obaito")
    var billingTaxOffice: String? = null,
    @SerializedName("obaitb")
    var billingTaxNumber: String? = null,
    @SerializedName("optd")
    var paymentDescription: String? = null,
    @SerializedName("osoi")
    var orderedProducts: List<OrderSummaryProductModel>? = null,
    @SerializedName("ocid")
    var currencyId: Int = 0,
    @SerializedName("ocdate")
    var orderDate: String? = null,
    @SerializedName("ompet")
    var masterPassToken: String? = null,
    @SerializedName("ompcan")
    var masterPassCardAliasName: String? = null,
    @SerializedName("ompinr")
    var masterPassIsNeedRegistered: String? = null,
    @SerializedName("ompirc")
    var masterPassIsRegisteredCompleted: Boolean = false,
    @SerializedName("ocmp")
    var customerMobilePhone : String? = null,
    @SerializedName("olc")
    var lateCharge: Double = 0.0,
    @SerializedName("ocodit")
    var orderCargoPaymentPrice: Double = 0.0,
    @SerializedName("catin")
    var categoryId: String? = null,
    @SerializedName("catn")
    var categoryName: String? = null,
    @SerializedName("mcatin")
    var subCategoryID: String? = null,
    @SerializedName("mcatn")
    var subCategoryName: String? = null,
    @SerializedName("fptax")
    var orderTypeId: String? = null,
    @SerializedName("bpn")
    var bankPosName: String? = null,
    @SerializedName("ocbn")
    var orderCardBinNumber: String? = null,
    @SerializedName("cck")
    var codeOrCouponKey: String? = null
)
