/*
 * Holds point and discount totals from a cart pre-calculation, with each short JSON key mapped to
 * a property by @Json.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter from this annotation. Properties with defaults (ods, tdiscwoc,
 * gato, tdisc, scep) fall back when their key is absent. Non-null properties without a default,
 * such as upd or spmt, make parsing throw if their key is missing.
 */
@JsonClass(generateAdapter = true)
data class PreCalculateDataModel(

    @Json(name = "upd")
    val userPointsDeduction: Double,

    @Json(name = "upda")
    val userPointsDeductionAmount: Double,

    @Json(name = "updac")
    val userPointsDeductionAmountCore: Double,

    @Json(name = "updam")
    val userPointsDeductionAmountMultiple: Double,

    @Json(name = "sprc")
    val spentPointsRuleCode: String?,

    @Json(name = "oep")
    val orderEarnPoints: Double,

    @Json(name = "oepa")
    val orderEarnPointsAmount: Double,

    @Json(name = "oca")
    val orderCostAmount: Double,

    @Json(name = "ap")
    val availablePoints: Double,

    @Json(name = "apa")
    val availablePointsAmount: Double,

    @Json(name = "mpfo")
    val maxPointsForOrder: Double,
    
    @Json(name = "mpafo")
    val maxPointsAmountForOrder: Double,

    @Json(name = "dpa")
    val documentPointsAmount: Double,

    @Json(name = "br")
    val benefitRate: Double,

    @Json(name = "ifo")
    val isFirstOrder: Boolean,

    @Json(name = "ods")
    val orderDetails: List<Any> = emptyList(),

    @Json(name = "tdiscwoc")
    val totalDiscountExcludingShipping: Double = 0.0,

    @Json(name = "gato")
    val getAbsoluteTotal: Double = 0.0,

    @Json(name = "tdisc")
    val totalDiscount: Double = 0.0,

    @Json(name = "scep")
    val shoppingCartEarnPointsList: List<ShoppingCartEarnPointsModel> = emptyList(),

    @Json(name = "spmt")
    val spentPointsMultipleTimes: Int

)
