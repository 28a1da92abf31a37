/*
 * Holds the checkout state for the gift card and reward point panel; the two getters recompute
 * visibility and the empty-points flag on every read.
 */
package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.extensions.safeGetFalse

data class GiftCardAndPointsModel (
    val isLoggedIn: Boolean = false,
    val giftCard: GiftCard? = GiftCard(),
    val moneyPoint: MoneyPoint? = MoneyPoint(),
    val giftCardLoginMessage:String? = null,
    val giftCardLoginLabel:String? = null,
    val expandState:Boolean = false,
    val giftCardNo:String? = null,
    val giftCardPin:String? = null,
    val usedGiftCardPointPriceAmount : Double? = null,
    val customerRewardPoints:String? = null,
    val customerRewardPointsWithoutCurrency:String? = null,
    val rewardPointUsageEnabled:Boolean? = null,
    val giftCardCheck:Boolean? = null
){
    /**
     * A gift card check alone shows the panel even when logged out, while reward points need both
     * login and the usage flag.
     */
    val isShouldVisible get() = (isLoggedIn && rewardPointUsageEnabled.safeGetFalse()) || giftCardCheck.safeGetFalse()
    /**
     * Only the exact text "0" or an empty string counts as empty, so "0,00" or "12" gives false.
     */
    fun isEmptyRewardPoint() = customerRewardPointsWithoutCurrency == "0" || customerRewardPointsWithoutCurrency?.isEmpty().safeGetFalse()
}
