/*
 * Renders one refundable product row of a lazy list by index, passing the refund state, reasons
 * and currency to OrderRefundProductRow. A 16dp gap follows each row.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.profile.orders.model.RefundableProductUiModel

internal class IndexedProductItem(
    private val items: List<Any?>,
    private val viewState: OrderRefundState,
    private val onTriggerEvent: (OrderRefundEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The item at this index must be a RefundableProductUiModel, or the cast throws.
        val productRefundUi = items[index] as RefundableProductUiModel
        OrderRefundProductRow(
            viewState = viewState,
            onTriggerEvent = onTriggerEvent,
            product = productRefundUi,
            refundTypes = viewState.orderRefundUiModel?.productRefundReasons,
            currency = viewState.orderRefundUiModel?.shipmentRefundInfo?.currency ?: ""
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
