/*
 * Carries a basket snapshot decoded by Gson, with money totals as preformatted strings or Doubles,
 * line items as BasketProductModel entries, and campaigns, cargo and progress data in nested
 * models.
 */
package com.zenlelor.android.data.model.basket

import com.zenlelor.android.data.model.CampaignModel
import com.zenlelor.android.data.model.CargoBasketModel
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor and absent keys stay 0,
 * 0.0, false or null; an explicit JSON null can still make the Boolean? flags null.
 */
data class BasketModel(
    @SerializedName("gast") var subtotal: String? = null,
    @SerializedName("gat") val totalAmount: String? = null,
    @SerializedName("gscic") val productCount: Int = 0,
    @SerializedName("gte") val cargo: String? = null,
    @SerializedName("scis") val productModelList: List<BasketProductModel>? = null,
    @SerializedName("ugca") val discountCheck: Double = 0.0,
    @SerializedName("urpa") val moneyPoint: Double = 0.0,
    @SerializedName("tdisc") val discountTotalValue: Double = 0.0,
    @SerializedName("tdc") val discountTotal: String? = null,
    @SerializedName("pc") val campaigns: List<CampaignModel>? = null,
    @SerializedName("ugcid") val usedGiftCardID: String? = null,
    @SerializedName("ucck") val usedCouponCodeName: String? = null,
    @SerializedName("cg") val cargoModel: CargoBasketModel? = null,
    @SerializedName("iode") val isOnDeliveryEnabled: Boolean? = false,
    @SerializedName("icace") val isClickAndCollectEnabled: Boolean? = false,
    @SerializedName("scpbi") val progressModel: BasketProgressModel? = null
)
