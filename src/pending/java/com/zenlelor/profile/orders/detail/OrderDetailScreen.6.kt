/*
 * Shows one shipment's tappable, labelled icons in a row, each only when its condition holds. Taps
 * are passed up by wrapping shipment data in an OrderDetailEvent and handing it to onTriggerEvent.
 * Invoice, cancel and refund sit at the start in that order, and the delivery QR icon is pushed to
 * the far end. Nothing is remembered between recompositions, so visibility is recomputed from the
 * parameters every time.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.components.OrderDetailShipmentIconWithLabel
import com.zenlelor.profile.orders.model.ShipmentUiModel

// Row of shipment action icons (invoice, cancel, refund, delivery QR).
@Composable
fun OrderDetailShipmentOptionsRow(
    onTriggerEvent: (OrderDetailEvent) -> Unit,
    shipment: ShipmentUiModel,
    isRefundEnabled: Boolean,
    showInvoice: Boolean
) {
    // The 16dp horizontal padding is the only gap before the first visible icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (showInvoice) {
            OrderDetailShipmentIconWithLabel(
                iconResId = R.drawable.ic_order_detail_invoice,
                label = localRemote("see.bill"),
                labelFontSize = 10.sp,
                labelFontWeight = FontWeight.Light,
                onClick = {
                    // Only open the invoice when a billing URL is present
                    if (!shipment.billingUrl.isNullOrEmpty()) {
                        onTriggerEvent(OrderDetailEvent.OnEArchiveInvoiceClicked(shipment.billingUrl))
                    }
                }
            )
        }
        // Comparing with true treats a null cancellable flag the same as false, so the icon is
        // hidden.
        if (shipment.isShipmentCancellable == true) {
            // A spacer goes in only when an icon is already to the left, so the first visible icon
            // never gets a leading gap.
            if (showInvoice) {
                Spacer(modifier = Modifier.width(8.dp))
            }
            // A null id or externalShipmentId is sent as an empty string rather than blocking the
            // event.
            OrderDetailShipmentIconWithLabel(
                iconResId = R.drawable.ic_order_detail_cancel,
                label = localRemote("order.cancel.label"),
                labelFontSize = 10.sp,
                labelFontWeight = FontWeight.Light,
                onClick = {
                    onTriggerEvent(
                        OrderDetailEvent.OnClickOrderCancel(
                            shipment.id.orEmpty(),
                            shipment.externalShipmentId.orEmpty()
                        )
                    )
                }
            )
        }
        // Both the caller's isRefundEnabled switch and the shipment's own flag must hold. A null
        // refundable flag hides the icon.
        if (isRefundEnabled && shipment.isShipmentRefundable == true) {
            // For example, with no invoice and a cancellable flag of null, the refund icon is
            // first and gets no spacer.
            if (showInvoice || shipment.isShipmentCancellable == true) {
                Spacer(modifier = Modifier.width(8.dp))
            }
            OrderDetailShipmentIconWithLabel(
                iconResId = R.drawable.ic_order_detail_refund,
                label = localRemote("return"),
                labelFontSize = 10.sp,
                labelFontWeight = FontWeight.Light,
                onClick = {
                    onTriggerEvent(
                        OrderDetailEvent.OnClickOrderRefund(
                            shipment.id.orEmpty(),
                            shipment.externalShipmentId.orEmpty()
                        )
                    )
                }
            )
        }
        // Any non-null code shows the QR icon, including an empty one.
        if (shipment.deliverySmsCode != null) {
            // The weighted spacer fills the leftover width, which pushes the QR icon to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            // The 5dp start padding keeps a gap even when the weighted spacer shrinks to zero.
            OrderDetailShipmentIconWithLabel(
                modifier = Modifier.padding(start = 5.dp),
                iconResId = R.drawable.ic_order_detail_qr,
                label = localRemote("delivery.qr.code"),
                labelFontSize = 10.sp,
                labelFontWeight = FontWeight.Light,
                onClick = {
                    onTriggerEvent(OrderDetailEvent.NavigateToQrScreen(shipment.deliverySmsCode))
                }
            )
        }
    }
}
