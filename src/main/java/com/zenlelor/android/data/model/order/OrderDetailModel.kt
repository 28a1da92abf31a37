/*
 * Describes one order's details as Gson reads them from JSON, where each short key is matched to a
 * readable property through @SerializedName. Billing, delivery, cargo, payment, amount and status
 * data sit side by side, with nested lists for shipments and status steps.
 */
package com.zenlelor.android.data.model.order

import com.zenlelor.android.data.model.ShipmentModel
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can then keep these defaults for keys missing from the JSON: null for most fields, and 0 or
 * 0.0 for the cargo delivery amount, currency ID and installment count. displayMessage has no
 * annotation, so it is read from a key with its own name. It and orderBillAddress are vars and can
 * be reassigned after parsing.
 */
data class OrderDetailModel(
    var displayMessage: String? = null,

    @SerializedName("oba")
    var orderBillAddress: String? = null,

    @SerializedName("obafn")
    val orderBillAddressFullName: String? = null,

    @SerializedName("obamp")
    val orderBillAddressPhone: String? = null,

    @SerializedName("oca")
    val orderCargoAmount: Float? = null,

    @SerializedName("ocn")
    val orderCargoName: String? = null,

    @SerializedName("ocoda")
    val orderCargoDeliveryAmount: Double =0.0,

    @SerializedName("ocsu")
    val orderCarcoServiceURL: String? = null,

    @SerializedName("od")
    val orderDate: String? = null,

    @SerializedName("ocid")
    val orderCurrencyID: Int =0,

    @SerializedName("ocd")
    val orderCurrency: String? = null,

    @SerializedName("ocem")
    val orderCustomerEmail: String? = null,

    @SerializedName("oda")
    val orderDiscountAmount: Float? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("oi")
    val orderIndex: Long? = null,

    @SerializedName("opct")
    val orderPaymentCartType: String? = null,

    @SerializedName("opbn")
    val orderPaymentBankName: String? = null,

    @SerializedName("opic")
    val orderPaymentInstallmentNumber: Int =0,

    @SerializedName("opccn")
    val orderPaymentCreditCard: String? = null,

    @SerializedName("opt")
    val orderPaymentType: String? = null,

    @SerializedName("orid")
    val orderRegionID: String? = null,

    @SerializedName("osa")
    val orderDeliveryAddress: String? = null,

    @SerializedName("osafn")
    val orderDeliveryFullName: String? = null,

    @SerializedName("osamp")
    val orderDelivertPhone: String? = null,

    @SerializedName("os")
    val orderStateMessage: String? = null,

    @SerializedName("ost")
    val orderSubTotal: Float? = null,

    @SerializedName("ota")
    val orderTotalAmount: Float? = null,

    @SerializedName("orp")
    val orderMoneyScore: Float? = null,

    @SerializedName("osh")
    val orderShipmentList: List<ShipmentModel>? = null,

    @SerializedName("scurl")
    val salesAgreementURL: String? = null,

    @SerializedName("ocl")
    val orderCargoLogoURL: String? = null,

    @SerializedName("piurl")
    val informationContentUrl: String? = null,

    @SerializedName("ossl")
    val orderStatusSteps: List<OrderDetailStepModel>? = null
)
