/*
 * Gives the same ascending order-number ordering as PaymentTypeOrderComparator.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.checkout.checkout.model.PaymentType

/**
 * Comparator that sorts [PaymentType] ascending by [PaymentType.orderNumber].
 * Items with `null` [orderNumber] are treated as [Int.MAX_VALUE], placing them last.
 */
class PaymentTypeInitOrderComparator : Comparator<PaymentType> {
    override fun compare(lhs: PaymentType, rhs: PaymentType): Int {
        val orderLhs = lhs.orderNumber ?: Int.MAX_VALUE
        val orderRhs = rhs.orderNumber ?: Int.MAX_VALUE
        // Two null order numbers compare equal, so a stable sort keeps them in their original
        // relative order.
        return compareValues(orderLhs, orderRhs)
    }
}
