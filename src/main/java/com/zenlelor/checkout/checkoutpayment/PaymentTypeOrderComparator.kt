/*
 * Orders payment types by their order number for sorting.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.checkout.checkout.model.PaymentType

/**
 * Comparator for [PaymentType] that compares based on [PaymentType.orderNumber].
 * Items with a `null` [orderNumber] are treated as [Int.MAX_VALUE] and therefore
 * appear after all items that define an explicit order.
 */
class PaymentTypeOrderComparator : Comparator<PaymentType> {
    override fun compare(lhs: PaymentType, rhs: PaymentType): Int {
        val orderA = lhs.orderNumber ?: Int.MAX_VALUE
        val orderB = rhs.orderNumber ?: Int.MAX_VALUE
        // compareValues avoids the overflow that subtracting Int.MAX_VALUE would cause; equal
        // numbers return 0, which keeps input order under Kotlin's stable sorts.
        return compareValues(orderA, orderB)
    }
}
