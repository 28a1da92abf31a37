/*
 * Immutable holder for an order's payment summary: payment type, installment count, campaigns, and
 * amounts for subtotal, cargo, total, gift card and gift club points, most paired with a String
 * form.
 */
package com.zenlelor.checkout.checkout.model.orderSuccess

/**
 * Every field defaults to null, so an instance can be built from partial data. Nothing here keeps
 * a Double and its String twin consistent.
 */
data class PaymentInfo(
    val orderPaymentTypeDesc: String? = null,
    val orderSubtotalInclTax: Double? = null,
    val orderSubtotalInclTaxString: String? = null,
    val orderPaymentInstallmentCount: Int? = null,
    val orderCargoInclTax: Double? = null,
    val orderCargoInclTaxString: String? = null,
    val orderTotal: Double? = null,
    val orderTotalString: String? = null,
    val orderUsedGiftCardAmount: Double? = null,
    val orderUsedGiftCardAmountString: String? = null,
    val orderPaymentCampaigns: List<OrderPaymentCampaign>? = null,
    val usedGiftClubPointAmountPrice: Double? = null,
    val usedGiftClubPointAmountPriceString: String? = null,
    val usedGiftClubPointAmountPriceMultiple: Double? = null,
    val usedGiftClubPointAmountPriceMultipleString: String? = null
)
