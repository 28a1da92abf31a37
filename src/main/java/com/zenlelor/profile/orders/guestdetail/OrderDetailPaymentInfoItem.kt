/*
 * Holds an order and an event callback, then renders them as the order's payment info inside a
 * lazy list item.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlelor.profile.orders.model.OrderDetailUiModel

class OrderDetailPaymentInfoItem(
    private val onTriggerEvent: (GuestOrderDetailEvent) -> Unit,
    private val order: OrderDetailUiModel
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
       // Events from the payment info UI go straight to the stored callback.
       OrderDetailPaymentInfo(
            onTriggerEvent = onTriggerEvent,
            order = order
        )
    }

}
