/*
 * Maps a network payment-campaign response into the OrderPaymentCampaign UI model, and the JvmName
 * annotation fixes the Java-visible class name for this top-level extension.
 */
@file:JvmName("OrderPaymentCampaignKt")

package com.zenlelor.checkout.checkout.model.orderSuccess

import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.toNegative
import com.zenlelor.network.checkout.responseModel.success.OrderPaymentCampaignResponse

fun OrderPaymentCampaignResponse.toUiModel(): OrderPaymentCampaign{
    // The name and raw discountAmount are copied as received, while discountAmountString is always
    // filled here, replacing its null default with the toNegative then getPriceWithCurrency
    // result.
    return OrderPaymentCampaign(
        campaignDisplayName = this.campaignDisplayName,
        discountAmount = this.discountAmount,
        discountAmountString = discountAmount.toNegative().getPriceWithCurrency()
    )
}
