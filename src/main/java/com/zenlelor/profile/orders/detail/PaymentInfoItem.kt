/*
 * Lazy list item that hands the whole order model to the payment info section, which reads what it
 * needs from it.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.profile.orders.model.OrderDetailUiModel

internal class PaymentInfoItem(
    private val order: OrderDetailUiModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            OrderDetailPaymentInfo(order)
        }
    }
}
