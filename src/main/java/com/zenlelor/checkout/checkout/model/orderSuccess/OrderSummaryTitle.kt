/*
 * Derives view-visibility flags for an order-success summary from nullable points, gift club and
 * login fields, each computed once at construction.
 */
package com.zenlelor.checkout.checkout.model.orderSuccess

import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse

data class OrderSummaryTitle(
    val earnedPoint: Double? = null,
    val earnedPrice: Double? = null,
    val earnedPriceWithCurrency: String? = null,
    val usedGiftCardPoint: Double? = null,
    val usedGiftCardPointWithCurrency: String? = null,

    val isGiftClubUser: Boolean? = false,
    val isGiftClubAvailable: Boolean? = false,
    val isMobilExpressEnabled: Boolean? = false,
    val creditCardNumber: String? = null,
    val isLogin: Boolean? = null
) {
    /**
     * Needs gift club membership and availability plus strictly positive earned points, so zero
     * points keep it hidden.
     */
    val isGiftClubLoginTotalViewVisible =
        isGiftClubUser.safeGetFalse() && isGiftClubAvailable.safeGetFalse() && earnedPoint.safeGet() > 0.0

    val isGiftCardPointViewVisible = usedGiftCardPoint.safeGet() > 0.0

    /**
     * A null isLogin skips the lambda and hands null to safeGetFalse.
     */
    val isGiftClubGuestInfoVisible = isLogin?.let {
        isLogin == false && isGiftClubAvailable.safeGetFalse()
    }.safeGetFalse()

    /**
     * Needs login, mobile express enabled and a non-null card number.
     */
    val showSavedCard = isLogin?.let {
        isLogin.safeGetFalse() && isMobilExpressEnabled.safeGetFalse() && creditCardNumber != null
    }.safeGetFalse()
}
