/*
 * Loads the order success summary for one order number and copies it into the view model's state,
 * retrying when no summary comes back. Each attempt makes one repository call. A present summary
 * sends the purchase event and fills the price, payment, gift club and delivery fields. A missing
 * summary either waits and tries again or, on the final attempt, sets the error state.
 */
package com.zenlelor.checkout.checkout.orderSuccess

import com.zenlelor.checkout.checkout.model.orderSuccess.toOrderProduct
import com.zenlelor.checkout.checkout.model.orderSuccess.toUiModel
import com.zenlelor.extensions.getGcPrice
import com.zenlelor.extensions.MaskTextInputFormatter
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getGcPrice
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.toNegative
import kotlinx.coroutines.delay

/**
 * Loads the order summary, retrying up to [tryCount] times with [delaySecond] between attempts.
 * The error state is set only after the last attempt fails.
 */
suspend fun OrderSuccessViewModel.fetchOrderSummary(
    tryCount: Int,
    orderNumber: Long,
    delaySecond: Long
) {
    // Ends the recursion: a count of zero or less makes no request, so tryCount 3 allows at most
    // three repository calls.
    if (tryCount <= 0) return
    // The response is kept whole because the error branch reads its friendlyMessage when no
    // summary is present.
    val orderSummary = checkoutRepo.getOrderSuccessSummary(orderNumber)

    // A null data field and a null inner response are handled the same way, as a missing summary.
    val summary = orderSummary.data?.orderSummaryModelResponse
    if (summary != null) {
        // A successful attempt ends the chain, so the event is sent once per fetch and before the
        // state changes.
        sendPurchaseEvent(summary)
        // Inside copy, unqualified names such as paymentInfo, orderSummaryTitle and deliveryInfo
        // read the current state. Their safe-call copies update a section only when it already
        // exists, and a null section stays null.
        setState {
            // Region settings drive the formatting. When they are absent, gift club prices use
            // penny disabled, no round-up and fraction 2. Used amounts are shown negative through
            // toNegative, or through a literal "-" for gift points. Phone numbers use the
            // configured mask with "0(" replaced by "(", otherwise the fallback mask.
            // isOfferForSavedCard == true turns null into false.
            copy(
                isLoading = false,
                cardNumber = authManager.authModel?.phone,
                orderProduct = summary.orderSummaryOrderItems?.map { it.toOrderProduct() },
                orderId = summary.orderId,
                orderCurrencyDisplay = summary.orderCurrencyDisplay,
                totalAmountWithCurrency = summary.orderTotal.getPriceWithCurrency(),
                estimatedDeliveryDate = summary.estimatedDeliveryDate,
                paymentInfo = paymentInfo?.copy(
                    orderPaymentTypeDesc = summary.orderPaymentTypeDesc,
                    orderSubtotalInclTax = summary.orderSubtotalInclTax,
                    orderSubtotalInclTaxString = summary.orderSubtotalInclTax.getPriceWithCurrency(),
                    orderPaymentInstallmentCount = summary.orderPaymentInstallmentCount,
                    orderCargoInclTax = summary.orderCargoInclTax,
                    orderCargoInclTaxString = summary.orderCargoInclTax.getPriceWithCurrency(),
                    orderTotal = summary.orderTotal,
                    orderTotalString = summary.orderTotal.getPriceWithCurrency(),
                    orderUsedGiftCardAmount = summary.orderUsedGiftCardAmount,
                    orderUsedGiftCardAmountString = summary.orderUsedGiftCardAmount.toNegative()
                        .getPriceWithCurrency(),
                    orderPaymentCampaigns = summary.orderPaymentCampaigns.map { it.toUiModel() },
                    usedGiftClubPointAmountPrice = summary.usedGiftClubPointAmount,
                    usedGiftClubPointAmountPriceString = "-" + summary.usedGiftClubPointAmount?.getGcPrice(
                        ContentManager.regionsSettingModel?.giftClubPricePennyEnabled ?: false,
                        ContentManager.regionsSettingModel?.giftClubPricePennyRoundUp ?: false,
                        ContentManager.regionsSettingModel?.giftClubPricePennyFraction ?: 2
                    ).getPriceWithCurrency(),
                    usedGiftClubPointAmountPriceMultiple = summary.usedGiftClubPointAmountMultiple,
                    usedGiftClubPointAmountPriceMultipleString = summary.usedGiftClubPointAmountMultiple.toNegative()
                        .getGcPrice().getPriceWithCurrency(),
                ),
                orderSummaryTitle = orderSummaryTitle?.copy(
                    isMobilExpressEnabled = ContentManager.regionsSettingModel?.isMobileExpressEnabled.safeGetFalse(),
                    earnedPoint = summary.earnedGiftClubPointAmount,
                    earnedPrice = summary.earnedGiftClubPointAmountPrice,
                    earnedPriceWithCurrency = summary.earnedGiftClubPointAmountPrice.getGcPrice()
                        .getPriceWithCurrency(),
                    usedGiftCardPoint = summary.orderUsedGiftCardAmount,
                    usedGiftCardPointWithCurrency = summary.orderUsedGiftCardAmount.getGcPrice()
                        .getPriceWithCurrency(),
                    creditCardNumber = cardNumber,
                    isLogin = authManager.customerId != null,
                    isGiftClubUser = authManager.authModel?.isGiftClubUser.safeGetFalse(),
                    isGiftClubAvailable = ContentManager.regionsSettingModel?.giftClubCheck.safeGetFalse()
                ),
                deliveryInfo = deliveryInfo?.copy(
                    billingAddressDetail = summary.orderBillingAddress,
                    shippingAddressDetail = summary.orderShippingAddress,
                    shippingPhone = MaskTextInputFormatter(
                        ContentManager.regionsSettingModel?.mobilePhoneMask?.replace("0(", "(") ?: "0(###) ### ## ##"
                    )
                        .maskText(summary.orderShippingMobilePhone),
                    billingPhone = MaskTextInputFormatter(
                        ContentManager.regionsSettingModel?.mobilePhoneMask?.replace("0(", "(") ?: "0(###) ### ## ##"
                    )
                        .maskText(summary.orderBillingMobilePhone),
                    shippingUserName = summary.orderShippingAddressFullName,
                    billingUserName = summary.orderBillingAddressFullName
                ),
                isOrderSummaryError = false,
                isOfferForSavedCard = summary.isOfferForSavedCard == true
            )
        }
    }
    else {
        // Waits only when another attempt follows. With tryCount 3, attempts 3 and 2 wait before
        // retrying, and attempt 1 sets the error instead.
        if (tryCount > 1) {
            delay(delaySecond)
        } else {
            // The error is set only on the last attempt, so the loading state stays on through
            // earlier retries.
            setState {
                copy(
                    isLoading = false,
                    errorMessage = orderSummary.friendlyMessage.safeGet(),
                    isOrderSummaryError = true,
                )
            }
        }
        // After the error is set, this call passes 0 and returns at once, so no extra request is
        // made.
        fetchOrderSummary(tryCount.dec(), orderNumber, delaySecond)
    }
}
