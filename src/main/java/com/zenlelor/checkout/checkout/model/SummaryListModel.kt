/*
 * Holds one summary-list row: an optional key and value text plus independent boolean flags. Each
 * flag defaults to false, so callers pass only those that apply.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.getGcPrice
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.toNegative
import com.zenlelor.localStorage.getGcPrice
import com.zenlelor.network.checkout.responseModel.ShoppingCartSummaryModel
import com.zenlelor.network.shoppingCart.model.PreCalculateDataModel
import com.zenlelor.network.shoppingCart.model.ShoppingCartModel

/**
 * Both texts default to null, so a row built without arguments has no text and every flag false.
 */
data class SummaryListModel(
    val key: String? = null,
    val value: String? = null,
    val isBold: Boolean = false,
    val isCargoIcon: Boolean = false,
    val totalEarning: Boolean = false,
    val isDiscount: Boolean = false,
    val isTotalDiscount: Boolean = false,
    val isNegative: Boolean = false,
    val isPositive: Boolean = false,
    val isTotalAmount: Boolean = false,
    val pricePennyEnabled: Boolean = false,
    val isTitle: Boolean = false,
    val isOnDeliveryPayment: Boolean = false,
    val showTotalDiscountExcludingShipping: Boolean = false,
    val subTotal: Boolean = false,
    val totalDiscountNewBasket: Boolean = false,
    val showGiftPackage: Boolean = false
)

// ---- from SummaryListModel.2.kt ----
/*
 * Builds the ordered rows of a checkout order summary from two cart shapes: the checkout summary
 * response and the shopping cart model. Each toOrderSummary entry point creates one mutable list
 * and passes it through a fixed sequence of private add helpers. Each helper appends zero or more
 * SummaryListModel rows, so the call order is the display order. Row labels come from localRemote
 * keys, amounts are formatted with getPriceWithCurrency, and boolean flags mark each row's kind,
 * such as title, shipping, discount or total. The cart path also takes a PreCalculateDataModel,
 * whose positive figures take precedence over the cart's own discount and total values, and a
 * newBasketVariant switch that changes how campaign discounts are listed.
 */

/**
 * The helpers run in a fixed order that decides row order: title, subtotal, shipping, on-delivery
 * fee, gift package, total discount, campaign discounts, point deductions, final total. Each
 * helper skips its row when the value it needs is null or not positive, so a summary with every
 * field null comes back empty.
 */
fun ShoppingCartSummaryModel.toOrderSummary(): List<SummaryListModel> {
    val list = mutableListOf<SummaryListModel>()

    addTitle(
        list = list,
        shoppingCartModel = this,
    )
    addSubtotal(
        list = list,
        shoppingCartModel = this,
    )
    addShipping(
        list = list,
        shoppingCartModel = this,
    )
    addOnDeliveryCharges(
        list = list,
        shoppingCartModel = this,
    )
    addGiftPackages(
        list = list,
        shoppingCartModel = this,
    )
    addTotalDiscount(
        list = list,
        shoppingCartModel = this,
    )
    addCampaignDiscounts(
        list = list,
        shoppingCartModel = this,
    )
    addRewardPoints(
        list = list,
        shoppingCartModel = this,
    )
    addFinalTotal(
        list = list,
        shoppingCartModel = this,
    )

    return list
}

private fun addTitle(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartSummaryModel?,
) {
    shoppingCartModel?.absoluteSubTotal?.let { subtotal ->
        list.add(
            SummaryListModel(
                key = "",
                value = localRemote("order.summary.withcount").replace(
                    oldValue = "@count",
                    newValue = shoppingCartModel?.productCount.safeGet().toString(),
                    ignoreCase = true
                ),
                isTitle = true
            )
        )
    }
}

/**
 * Appends the subtotal row from absoluteSubTotal; when that is null, no subtotal row is added.
 */
private fun addSubtotal(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartSummaryModel?,
) {
    shoppingCartModel?.absoluteSubTotal?.let { subtotal ->
        list.add(
            SummaryListModel(
                key = localRemote("payment.total.price"),
                value = subtotal.getPriceWithCurrency()
            )
        )
    }
}

/**
 * Adds the on-delivery fee only when the payment type equals ON_DELIVERY's value and the cargo
 * carries cargoOnDeliveryInclTax. The equality check also proves shoppingCartModel is non-null, so
 * the following lines can use it without a safe call. The row is flagged isOnDeliveryPayment.
 */
private fun addOnDeliveryCharges(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartSummaryModel?,
) {
    if (shoppingCartModel?.paymentTypeId == PaymentTypesEnum.ON_DELIVERY.value) {
        if (shoppingCartModel.cargo?.cargoOnDeliveryInclTax != null) {
            shoppingCartModel.cargo?.cargoOnDeliveryInclTax?.let { shipping ->
                list.add(
                    SummaryListModel(
                        key = localRemote("payment.ondelivery.price"),
                        value = shipping.getPriceWithCurrency(),
                        isOnDeliveryPayment = true
                    )
                )
            }
        }
    }
}

/**
 * A paid gift package row needs both conditions: hasPaidGiftPackage must be exactly true, and the
 * cargo must have a non-null giftPackageInclTax. A false or null flag, or a missing price, adds
 * nothing.
 */
private fun addGiftPackages(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartSummaryModel?,
) {
    if (shoppingCartModel?.hasPaidGiftPackage == true) shoppingCartModel.let { model ->
        model.cargo?.let {
            it.giftPackageInclTax?.let { giftPrice ->
                list.add(
                    SummaryListModel(
                        key = localRemote("paid.gift.package.title"),
                        value = giftPrice.getPriceWithCurrency(),
                    )
                )
            }
        }
    }
}

/**
 * Adds a gift club deduction row when userPointsDeductionAmountMultiple, after safeGet, is above
 * zero. The amount is formatted through getGcPrice without region rounding arguments, and the row
 * is not flagged isDiscount.
 */
private fun addMultipleGiftPoint(
    list: MutableList<SummaryListModel>,
    preCalculateDataModel: PreCalculateDataModel?,
) {
    if (preCalculateDataModel?.userPointsDeductionAmountMultiple.safeGet() > 0) {
        val model = SummaryListModel(
            key = localRemote("usedGiftClubGift"),
            value = preCalculateDataModel?.userPointsDeductionAmountMultiple.getGcPrice(),
        )
        list.add(model)
    }
}

private fun addShipping(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartSummaryModel?,
) {
    // This flag is true when any campaign discount's campaignTypeId equals the fixed id below. A
    // null campaign list compares as null and so yields false.
    val hasFreeShipping = shoppingCartModel?.campaignDiscount?.any { it.campaignTypeId == "a044549d-3f01-4ec4-bbd9-cbd858f9c782" } == true

    // The cargo row appears only when cargoShippingInclTax is non-null, even with hasFreeShipping
    // set. When the flag is set, the localized "free" text replaces the formatted amount.
    shoppingCartModel?.cargo?.let { shipping ->
        shipping.cargoShippingInclTax?.let { cargoAmount ->
            list.add(
                SummaryListModel(
                    key = localRemote("cargo"),
                    value = if (hasFreeShipping) localRemote("free") else cargoAmount.getPriceWithCurrency(),
                    isCargoIcon = true
                )
            )
        }
    }
}

private fun addTotalDiscount(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartSummaryModel?,
) {
    // The first row is the discount excluding shipping, passed through toNegative before
    // formatting. The second row is totalDiscount, shown unsigned and flagged as a highlighted
    // earning. Each needs a value strictly above zero, so 0 adds nothing.
    shoppingCartModel?.totalDiscountExcludingShipping?.takeIf { it > 0 }?.let { totalDiscount ->
        list.add(
            SummaryListModel(
                key = localRemote("total.discount.w.cargo"),
                value = totalDiscount.toNegative().getPriceWithCurrency(),
            )
        )
    }

    shoppingCartModel?.totalDiscount?.takeIf { it > 0 }?.let {
        list.add(
            SummaryListModel(
                key = localRemote("total.earning"),
                value = it.getPriceWithCurrency(),
                isDiscount = true,
                totalEarning = true,
                isBold = true,
            )
        )
    }
}

/**
 * One discount row is added per campaign, keyed by the campaign name as given rather than a
 * localized key. Entries missing either name or amount are skipped, and a null campaign list adds
 * no rows.
 */
private fun addCampaignDiscounts(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartSummaryModel?,
) {
    shoppingCartModel?.campaignDiscount.orEmpty().forEach {
        val campaignName = it.campaignName
        val discountAmount = it.discountAmount
        if (campaignName != null && discountAmount != null) {
            list.add(
                SummaryListModel(
                    key = campaignName,
                    value = discountAmount.toNegative().getPriceWithCurrency(),
                    isDiscount = true,
                )
            )
        }
    }
}

//********************************************************* NEW BASKET *************************************************************

private fun addTotalDiscountsNewBasket(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartModel?,
) {
    // The helper returns early, leaving the list untouched, when the cart or its
    // totalDiscountExcludingShipping is null or not above 0.0.
    val totalDiscount = shoppingCartModel
        ?.totalDiscountExcludingShipping
        ?.takeIf { it > 0.0 }
        ?: return

    // toOrderSummary calls this helper after addFinalTotal, so in the new-basket variant this
    // product discount row lands after the total row.
    list.add(
        SummaryListModel(
            key = localRemote("product.discount"),
            value = totalDiscount.getPriceWithCurrency(),
        )
    )
}

/**
 * Has two branches. With newBasketVariant set, it lists totalProductDiscounts, the used gift club
 * amount and the multiple-point deduction. Otherwise it lists one row per peeked campaign, then
 * the same two gift club rows. Every gift club amount goes through getGcPrice with region
 * rounding, and "-" is prepended to the formatted text.
 */
private fun addCampaignDiscounts(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartModel?,
    usedGiftClubPointPriceAmountKey: String? = null,
    preCalculateDataModel: PreCalculateDataModel?,
    newBasketVariant: Boolean = false,
) {
    if (newBasketVariant) {
        shoppingCartModel?.totalProductDiscounts
            ?.takeIf { it > 0.0 }
            ?.let {
                // Region settings are read from ContentManager each time. When they are null, the
                // defaults apply: penny rounding off, penny fraction 2, round-up off.
                val reginoSetting = ContentManager.regionsSettingModel

                list.add(
                    SummaryListModel(
                        key =  localRemote("product.discount"),
                        value = "-" + it.getGcPrice(
                            giftClubPricePennyEnabled = reginoSetting?.giftClubPricePennyEnabled ?: false,
                            giftClubPricePennyFraction = reginoSetting?.giftClubPricePennyFraction ?: 2,
                            giftClubPricePennyRoundUp = reginoSetting?.giftClubPricePennyRoundUp ?: false
                        ).getPriceWithCurrency(),
                        isDiscount = true,
                    )
                )
            }

        // The label is the caller-supplied usedGiftClubPointPriceAmountKey, not a localRemote
        // lookup; it defaults to null when the caller passes nothing.
        shoppingCartModel?.usedGiftClubPointPriceAmount
            ?.takeIf { it > 0.0 }
            ?.let {
                val reginoSetting = ContentManager.regionsSettingModel

                list.add(
                    SummaryListModel(
                        key = usedGiftClubPointPriceAmountKey,
                        value = "-" + it.getGcPrice(
                            giftClubPricePennyEnabled = reginoSetting?.giftClubPricePennyEnabled ?: false,
                            giftClubPricePennyFraction = reginoSetting?.giftClubPricePennyFraction ?: 2,
                            giftClubPricePennyRoundUp = reginoSetting?.giftClubPricePennyRoundUp ?: false
                        ).getPriceWithCurrency(),
                        isDiscount = true,
                    )
                )
            }

        // The deduction row needs userPointsDeductionAmountMultiple above 0.0 after safeGet; a
        // null or zero amount adds nothing.
        if (preCalculateDataModel?.userPointsDeductionAmountMultiple.safeGet() > 0.0) {
            val reginoSetting = ContentManager.regionsSettingModel

            val model = SummaryListModel(
                key = localRemote("usedGiftClubGift"),
                value = "-" + preCalculateDataModel?.userPointsDeductionAmountMultiple.getGcPrice(
                    giftClubPricePennyEnabled = reginoSetting?.giftClubPricePennyEnabled ?: false,
                    giftClubPricePennyFraction = reginoSetting?.giftClubPricePennyFraction ?: 2,
                    giftClubPricePennyRoundUp = reginoSetting?.giftClubPricePennyRoundUp ?: false,
                ).getPriceWithCurrency(),
                isDiscount = true,
            )
            list.add(model)
        }
    } else {

        // Campaign rows use campaignDescription as the label. The negated amount is turned into a
        // String before formatting, so the String form of getPriceWithCurrency is used here.
        shoppingCartModel?.peekedCampaigns.orEmpty().forEach {
            val campaignDescription = it.campaignDescription
            val discountAmount = it.discountAmount
            if (campaignDescription != null && discountAmount != null) {
                list.add(
                    SummaryListModel(
                        key = campaignDescription,
                        value = discountAmount.toNegative().toString()
                            .getPriceWithCurrency(),
                        isDiscount = true,
                    )
                )
            }
        }

        // Same gift club row as in the new-basket branch, keyed by the caller's label and added
        // only for amounts above 0.0.
        shoppingCartModel?.usedGiftClubPointPriceAmount
            ?.takeIf { it > 0.0 }
            ?.let {
                val reginoSetting = ContentManager.regionsSettingModel

                list.add(
                    SummaryListModel(
                        key = usedGiftClubPointPriceAmountKey,
                        value = "-" + it.getGcPrice(
                            giftClubPricePennyEnabled = reginoSetting?.giftClubPricePennyEnabled ?: false,
                            giftClubPricePennyFraction = reginoSetting?.giftClubPricePennyFraction ?: 2,
                            giftClubPricePennyRoundUp = reginoSetting?.giftClubPricePennyRoundUp ?: false
                        ).getPriceWithCurrency(),
                        isDiscount = true,
                    )
                )
            }

        // Same multiple-point deduction as the new-basket branch, so both branches end with the
        // same two gift club rows.
        if (preCalculateDataModel?.userPointsDeductionAmountMultiple.safeGet() > 0.0) {
            val reginoSetting = ContentManager.regionsSettingModel

            val model = SummaryListModel(
                key = localRemote("usedGiftClubGift"),
                value = "-" + preCalculateDataModel?.userPointsDeductionAmountMultiple.getGcPrice(
                    giftClubPricePennyEnabled = reginoSetting?.giftClubPricePennyEnabled ?: false,
                    giftClubPricePennyFraction = reginoSetting?.giftClubPricePennyFraction ?: 2,
                    giftClubPricePennyRoundUp = reginoSetting?.giftClubPricePennyRoundUp ?: false,
                ).getPriceWithCurrency(),
                isDiscount = true,
            )
            list.add(model)
        }
    }
}

/**
 * Adds up to three deduction rows, for reward points, gift club and gift card, in that order. Each
 * is added only when its amount is above zero, negated via toNegative, and flagged isDiscount.
 */
private fun addRewardPoints(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartSummaryModel?,
) {
    shoppingCartModel?.usedRewardPointAmount?.takeIf { it > 0 }?.let {
        list.add(
            SummaryListModel(
                key = localRemote("moneypoint"),
                value = it.toNegative().getPriceWithCurrency(),
                isDiscount = true,
            )
        )
    }

    shoppingCartModel?.usedGiftClubPointPriceAmount?.takeIf { it > 0 }?.let {
        list.add(
            SummaryListModel(
                key = localRemote("usedGiftClub"),
                value = it.toNegative().getPriceWithCurrency(),
                isDiscount = true,
            )
        )
    }

    shoppingCartModel?.usedGiftCardPointPriceAmount?.takeIf { it > 0 }?.let {
        list.add(
            SummaryListModel(
                key = localRemote("giftCard"),
                value = it.toNegative().getPriceWithCurrency(),
                isDiscount = true,
            )
        )
    }
}

/**
 * The total row is added whenever absoluteTotal is non-null, including a total of zero, because
 * this path has no positive check.
 */
private fun addFinalTotal(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartSummaryModel?,
) {
    shoppingCartModel?.absoluteTotal?.let { total ->
        list.add(
            SummaryListModel(
                key = localRemote("sum"),
                value = total.getPriceWithCurrency(),
                isTotalAmount = true,
            )
        )
    }
}

/**
 * Follows the same helper order as the summary-response path. The discount and total helpers also
 * receive preCalculateDataModel, and campaign rows depend on newBasketVariant. Gift club amounts
 * are listed by addCampaignDiscounts here, not by addRewardPoints.
 */
fun ShoppingCartModel.toOrderSummary(
    usedGiftClubPointPriceAmountKey: String? = null,
    preCalculateDataModel: PreCalculateDataModel?,
    newBasketVariant : Boolean = false
): List<SummaryListModel> {
    val list = mutableListOf<SummaryListModel>()

    addTitle(
        list = list,
        shoppingCartModel = this,
    )
    addSubtotal(
        list = list,
        shoppingCartModel = this,
    )
    addShipping(
        list = list,
        shoppingCartModel = this,
    )
    addOnDeliveryCharges(
        list = list,
        shoppingCartModel = this,
    )
    addGiftPackages(
        list = list,
        shoppingCartModel = this,
    )
    addTotalDiscount(
        list = list,
        shoppingCartModel = this,
        preCalculateDataModel = preCalculateDataModel
    )
    addCampaignDiscounts(
        list = list,
        shoppingCartModel = this,
        usedGiftClubPointPriceAmountKey = usedGiftClubPointPriceAmountKey,
        preCalculateDataModel,
        newBasketVariant
    )
    addRewardPoints(
        list = list,
        shoppingCartModel = this,
    )
    addFinalTotal(
        list = list,
        shoppingCartModel = this,
        preCalculateDataModel = preCalculateDataModel
    )

    // Only in the new-basket variant is the product discount row appended, and it comes after the
    // total row.
    if (newBasketVariant){
        addTotalDiscountsNewBasket(
            list = list,
            shoppingCartModel = this,
        )
    }

    return list
}

private fun addTitle(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartModel?,
) {
    shoppingCartModel?.getAbsoluteSubTotalString?.let { subtotal ->
        list.add(
            SummaryListModel(
                key = ",",
                value = localRemote("order.summary.withcount").replace(
                    oldValue = "@count",
                    newValue = shoppingCartModel?.getShoppingCartItemCount.toString(),
                    ignoreCase = true
                ),
                isTitle = true
            )
        )
    }
}

/**
 * The subtotal row is built from the string subtotal and flagged subTotal.
 */
private fun addSubtotal(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartModel?,
) {
    shoppingCartModel?.getAbsoluteSubTotalString?.let { subtotal ->
        list.add(
            SummaryListModel(
                key = localRemote("payment.total.price"),
                value = subtotal.getPriceWithCurrency(),
                subTotal = true
            )
        )
    }
}

private fun addShipping(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartModel?,
) {
    // Uses the same fixed id as the summary path, but matches it against campaignToken on
    // peekedCampaigns rather than campaignTypeId on campaign discounts.
    val hasFreeShipping =
        shoppingCartModel?.peekedCampaigns?.any { it.campaignToken == "a044549d-3f01-4ec4-bbd9-cbd858f9c782" } == true

    shoppingCartModel?.cargo?.let { shipping ->
        shipping.cargoShippingInclTax?.let { cargoAmount ->
            list.add(
                SummaryListModel(
                    key = localRemote("cargo"),
                    value = if (hasFreeShipping) localRemote("free") else cargoAmount.getPriceWithCurrency(),
                    isCargoIcon = true
                )
            )
        }
    }
}

/**
 * Adds the on-delivery fee when the payment type is ON_DELIVERY and cargoOnDeliveryInclTax is
 * present; the value is formatted from that same cargo amount.
 */
private fun addOnDeliveryCharges(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartModel?,
) {
    if (shoppingCartModel?.paymentTypeId == PaymentTypesEnum.ON_DELIVERY.value) {
        if (shoppingCartModel.cargo?.cargoOnDeliveryInclTax != null) {
            list.add(
                SummaryListModel(
                    key = localRemote("payment.ondelivery.price"),
                    value = shoppingCartModel.cargo?.cargoOnDeliveryInclTax?.getPriceWithCurrency(),
                )
            )
        }
    }
}

/**
 * Requires hasPaidGiftPackage to be true and a non-null giftPackageInclTax. The row is flagged
 * showGiftPackage.
 */
private fun addGiftPackages(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartModel?,
) {
    if (shoppingCartModel?.hasPaidGiftPackage == true) {
        shoppingCartModel.cargo?.giftPackageInclTax?.let { giftPrice ->
            list.add(
                SummaryListModel(
                    key = localRemote("paid.gift.package.title"),
                    value = giftPrice.getPriceWithCurrency(),
                    showGiftPackage = true
                )
            )
        }
    }
}

/**
 * Each of the two discount rows has a fallback. The precalculated value is used when it is above
 * zero after safeGet; otherwise the cart's own value is used if it is positive. For example, a
 * precalculated 0 with a cart value of 15 shows the cart's 15, so at most one row of each kind is
 * added.
 */
private fun addTotalDiscount(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartModel?,
    preCalculateDataModel: PreCalculateDataModel?,
) {
    // The precalculated discount is negated and converted to a String before formatting, and the
    // row is flagged totalDiscountNewBasket.
    if (preCalculateDataModel?.totalDiscountExcludingShipping.safeGet() > 0) {
        val model = SummaryListModel(
            key = localRemote("total.discount.w.cargo"),
            value = preCalculateDataModel?.totalDiscountExcludingShipping.toNegative().toString()
                .getPriceWithCurrency(),
            totalDiscountNewBasket = true,
        )
        list.add(model)
    } else {
        shoppingCartModel?.totalDiscountExcludingShipping?.takeIf { it > 0 }?.let { totalDiscount ->
            list.add(
                SummaryListModel(
                    key = localRemote("total.discount.w.cargo"),
                    value = totalDiscount.toNegative().toString().getPriceWithCurrency(),
                    totalDiscountNewBasket = true,
                )
            )
        }
    }
    // The earning row follows the same precedence, unsigned and highlighted: the precalculated
    // totalDiscount first, then the cart's totalDiscount.
    if (preCalculateDataModel?.totalDiscount.safeGet() > 0) {
        list.add(
            SummaryListModel(
                key = localRemote("total.earning"),
                value = preCalculateDataModel?.totalDiscount.getPriceWithCurrency(),
                isDiscount = true,
                totalEarning = true,
                isBold = true,
            )
        )
    } else {
        shoppingCartModel?.totalDiscount?.takeIf { it > 0 }?.let {
            list.add(
                SummaryListModel(
                    key = localRemote("total.earning"),
                    value = it.getPriceWithCurrency(),
                    isDiscount = true,
                    totalEarning = true,
                    isBold = true,
                )
            )
        }
    }
}

/**
 * Only reward points and gift card rows are added here. The gift card amount gets a literal "-"
 * prepended to the formatted text instead of going through toNegative.
 */
private fun addRewardPoints(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartModel?,
) {
    shoppingCartModel?.usedRewardPointAmount?.takeIf { it > 0 }?.let {
        list.add(
            SummaryListModel(
                key = localRemote("moneypoint"),
                value = it.toNegative().getPriceWithCurrency(),
                isDiscount = true,
            )
        )
    }

    shoppingCartModel?.usedGiftCardPointPriceAmount?.takeIf { it > 0 }?.let {
        list.add(
            SummaryListModel(
                key = localRemote("giftCard"),
                value = "-" + it.getPriceWithCurrency(),
                isDiscount = true,
            )
        )
    }
}

/**
 * The total comes from the precalculated getAbsoluteTotal when it is above zero, else from the
 * cart's getAbsoluteTotal when positive. If both are zero or null, no total row is added.
 */
private fun addFinalTotal(
    list: MutableList<SummaryListModel>,
    shoppingCartModel: ShoppingCartModel?,
    preCalculateDataModel: PreCalculateDataModel?,
) {
    if (preCalculateDataModel?.getAbsoluteTotal.safeGet() > 0) {
        list.add(
            SummaryListModel(
                key = localRemote("sum"),
                value = preCalculateDataModel?.getAbsoluteTotal.getPriceWithCurrency(),
                isTotalAmount = true,
            )
        )
    } else {
        shoppingCartModel?.getAbsoluteTotal?.takeIf { it > 0 }?.let {
            list.add(
                SummaryListModel(
                    key = localRemote("sum"),
                    value = it.getPriceWithCurrency(),
                    isTotalAmount = true,
                )
            )
        }
    }
}

/**
 * Returns a fixed two-row placeholder: the heading with count "0" and a subtotal of "0" formatted
 * as a price, with no total row. No cart data is read.
 */
fun createEmptyOrderSummary(): List<SummaryListModel> {
    val list = mutableListOf<SummaryListModel>()

    list.add(
        SummaryListModel(
            key = "",
            value = localRemote("order.summary.withcount").replace(
                oldValue = "@count",
                newValue = "0",
                ignoreCase = true
            ),
            isTitle = true
        )
    )

    list.add(
        SummaryListModel(
            key = localRemote("payment.total.price"),
            value = "0".getPriceWithCurrency()
        )
    )

    return list
}
