/*
 * Plain value holder for one payment campaign applied to an order.
 */
package com.zenlelor.checkout.checkout.model.orderSuccess

data class OrderPaymentCampaign(
    val campaignDisplayName: String?,
    val discountAmount: Double?,
    val discountAmountString: String? = null
)
