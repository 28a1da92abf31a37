/*
 * Holds the display state of the cart's gift-point section: texts, point totals, the point input
 * with its validations, and expand flags.
 */
package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.getGcPrice
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.RegionSettingModel
import com.zenlelor.network.shoppingCart.model.GetGiftClubPointModel
import java.util.Locale

data class GiftPointModel(
    val isVisible : Boolean = false,
    val infoText : String ?= null,
    val tierInfoText : String ?= null,
    val giftTotalAmount : String ?= null,
    val giftTotalPoint : Double ?= null,
    val giftUsedPointAmount : Double ?= null,
    val giftPointInputValue : InputValue = InputValue(""),
    val giftPointValidationList : List<TextValidation> = listOf(),
    val isFirstInit : Boolean = true,
    val amountSuffix : String = " TL",
    val isExpandable : Boolean = false,
    val expandState : Boolean = false,
    val gcPurchaseCostMessage: String? = null,
)

// ---- from GiftPointModel.2.kt ----
/*
 * Maps a gift club points response into the cart's GiftPointModel for display and input. toUiModel
 * is the entry point: it combines region settings, login state and the amount already used, and
 * hands the info line to getInfoText. That helper uses the tier flag to choose between the total
 * and the plain point and price fields. It then renders either an HTML-marked points line or just
 * the price. Amounts are shown as whole numbers when isEgypt is set, and otherwise go through
 * getGcPrice with the region's penny settings. setGcEmptyValue supplies a response with zero
 * points.
 */

/**
 * Both point amounts are set to zero, and every other response field keeps its constructor
 * default.
 */
fun setGcEmptyValue() = GetGiftClubPointModel(
    giftClubPointAmount = 0.0,
    totalGiftClubPointAmount = 0.0
)

/**
 * gcPurchaseCostMessage is passed through unchanged, while
 * giftClubPointView decides whether the info text includes the points count.
 */
fun GetGiftClubPointModel.toUiModel(
    regionsSettingModel: RegionSettingModel? = null,
    isUserLoggedIn: Boolean,
    usedGiftClubPointPriceAmount: Double?,
    isEgypt: Boolean,
    gcPurchaseCostMessage: String? = null,
    giftClubPointView: Boolean
): GiftPointModel {
    // Gift club counts as active only when the region setting allows it and the user is logged in.
    return GiftPointModel(
        isVisible = regionsSettingModel?.giftClubCheck.safeGetTrue() && isUserLoggedIn,
        infoText = getInfoText(regionsSettingModel, giftClubPointView, isEgypt),
        giftPointInputValue = InputValue(
            value = usedGiftClubPointPriceAmount.takeIf { it != null && it > 0.0 }?.toString()
                ?: ""
        ),
        giftUsedPointAmount = usedGiftClubPointPriceAmount.takeIf { it != null && it > 0.0 },
        amountSuffix = " ${regionsSettingModel?.currencyDisplayName.safeGet()}",
        giftPointValidationList = listOf(
            TextValidation(
                message = localRemote("giftclub.amountnotvalid"),
                validate = { it.isEmpty() }
            )
        ),
        giftTotalAmount = if (isEgypt) this.totalGiftClubPrice.safeGet().toInt()
            .toString().getPriceWithCurrency()
        else this.totalGiftClubPrice?.getGcPrice().getPriceWithCurrency(
            pricePennyEnabled = regionsSettingModel?.giftClubPricePennyEnabled,
            minFraction = regionsSettingModel?.giftClubPricePennyFraction ?: 2
        ),
        gcPurchaseCostMessage = gcPurchaseCostMessage
    )
}

/**
 * When the tier flag is set, the total fields are read instead of the plain ones. Apart from that,
 * the branches build the same layout.
 */
private fun GetGiftClubPointModel.getInfoText(
    regionsSettingModel: RegionSettingModel?,
    giftClubPointView: Boolean,
    isEgypt: Boolean
) = if (regionsSettingModel?.giftClubTierEnableApp.safeGetFalse()) {
    // The points sit inside bold tags, followed by a slash and the price. Outside isEgypt they are
    // cut, not rounded, to one decimal: 12.37 becomes 123.7, then 123, then "12.3". Locale.US
    // keeps a dot as the separator.
    if (giftClubPointView) {
        (localRemote("your.point") + " <b><strong> " + (if (isEgypt) this.totalGiftClubPointAmount.safeGet().toInt()
            .toString() else String.format(
            Locale.US,
            "%.1f",
            (this.totalGiftClubPointAmount.safeGet() * 10).toInt() / 10.0
        )) + " " + localRemote("point") + "</strong></b> / " + (if (isEgypt) this.totalGiftClubPrice.safeGet().toInt()
            .toString().getPriceWithCurrency()
        else this.totalGiftClubPrice?.getGcPrice().getPriceWithCurrency(
            pricePennyEnabled = regionsSettingModel?.giftClubPricePennyEnabled,
            minFraction = regionsSettingModel?.giftClubPricePennyFraction ?: 2
        )) + " ")
    } else {
        // Without the points view, only the formatted total price is returned.
        if (isEgypt) this.totalGiftClubPrice.safeGet().toInt().toString()
            .getPriceWithCurrency()
        else this.totalGiftClubPrice?.getGcPrice()
            .getPriceWithCurrency(
                pricePennyEnabled = regionsSettingModel?.giftClubPricePennyEnabled,
                minFraction = regionsSettingModel?.giftClubPricePennyFraction ?: 2
            )
    }
} else {
    // This uses the same layout as the tier branch but reads giftClubPointAmount and
    // giftClubPrice.
    if (giftClubPointView) {
        (localRemote("your.point") + " <b><strong> " + (if (isEgypt) giftClubPointAmount.safeGet().toInt()
            .toString() else String.format(
            Locale.US,
            "%.1f",
            (giftClubPointAmount.safeGet() * 10).toInt() / 10.0
        )) + " " + localRemote("point") + "</strong></b> / " + (if (isEgypt) giftClubPrice.safeGet().toInt()
            .toString().getPriceWithCurrency()
        else giftClubPrice?.getGcPrice().getPriceWithCurrency(
            pricePennyEnabled = regionsSettingModel?.giftClubPricePennyEnabled,
            minFraction = regionsSettingModel?.giftClubPricePennyFraction ?: 2
        )) + " ")
    } else {
        // Without the points view, only the formatted plain price is returned.
        if (isEgypt) this.giftClubPrice.safeGet().toInt()
            .toString().getPriceWithCurrency()
        else this.giftClubPrice?.getGcPrice()
            .getPriceWithCurrency(
                pricePennyEnabled = regionsSettingModel?.giftClubPricePennyEnabled,
                minFraction = regionsSettingModel?.giftClubPricePennyFraction ?: 2
            )
    }
}

/**
 * This produces the same strings as getInfoText through the same four branches, so keeping the two
 * equal needs the same edit in both.
 */
private fun GetGiftClubPointModel.getNewVariantInfoText(
    regionsSettingModel: RegionSettingModel?,
    giftClubPointView: Boolean,
    isEgypt: Boolean
) = if (regionsSettingModel?.giftClubTierEnableApp.safeGetFalse()) {
    if (giftClubPointView) {
        (localRemote("your.point") + " <b><strong> " + (if (isEgypt) this.totalGiftClubPointAmount.safeGet().toInt()
            .toString() else String.format(
            Locale.US,
            "%.1f",
            (this.totalGiftClubPointAmount.safeGet() * 10).toInt() / 10.0
        )) + " " + localRemote("point") + "</strong></b> / " + (if (isEgypt) this.totalGiftClubPrice.safeGet().toInt()
            .toString().getPriceWithCurrency()
        else this.totalGiftClubPrice?.getGcPrice().getPriceWithCurrency(
            pricePennyEnabled = regionsSettingModel?.giftClubPricePennyEnabled,
            minFraction = regionsSettingModel?.giftClubPricePennyFraction ?: 2
        )) + " ")
    } else {
        if (isEgypt) this.totalGiftClubPrice.safeGet().toInt().toString()
            .getPriceWithCurrency()
        else this.totalGiftClubPrice?.getGcPrice()
            .getPriceWithCurrency(
                pricePennyEnabled = regionsSettingModel?.giftClubPricePennyEnabled,
                minFraction = regionsSettingModel?.giftClubPricePennyFraction ?: 2
            )
    }
} else {
    if (giftClubPointView) {
        (localRemote("your.point") + " <b><strong> " + (if (isEgypt) giftClubPointAmount.safeGet().toInt()
            .toString() else String.format(
            Locale.US,
            "%.1f",
            (giftClubPointAmount.safeGet() * 10).toInt() / 10.0
        )) + " " + localRemote("point") + "</strong></b> / " + (if (isEgypt) giftClubPrice.safeGet().toInt()
            .toString().getPriceWithCurrency()
        else giftClubPrice?.getGcPrice().getPriceWithCurrency(
            pricePennyEnabled = regionsSettingModel?.giftClubPricePennyEnabled,
            minFraction = regionsSettingModel?.giftClubPricePennyFraction ?: 2
        )) + " ")
    } else {
        if (isEgypt) this.giftClubPrice.safeGet().toInt()
            .toString().getPriceWithCurrency()
        else this.giftClubPrice?.getGcPrice()
            .getPriceWithCurrency(
                pricePennyEnabled = regionsSettingModel?.giftClubPricePennyEnabled,
                minFraction = regionsSettingModel?.giftClubPricePennyFraction ?: 2
            )
    }
}
