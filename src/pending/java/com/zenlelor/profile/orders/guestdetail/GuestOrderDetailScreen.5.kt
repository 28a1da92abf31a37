/*
 * Builds two Compose pieces of the guest order detail screen: a row of shipment actions, and the
 * block shown for one shipped product. Neither piece acts on a tap itself. Each tap becomes a
 * GuestOrderDetailEvent that carries the shipment's billing URL or ids and is passed to
 * onTriggerEvent, so the caller decides what happens. OrderDetailShipmentProductContent stacks the
 * product's status steps, optional refund tracking lines and the product row, then ends with a
 * divider so consecutive products stay visually separated.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.components.OrderDetailProductStatusStepsRow
import com.zenlelor.profile.orders.components.OrderDetailShipmentIconWithLabel
import com.zenlelor.profile.orders.model.ShipmentProductUiModel
import com.zenlelor.profile.orders.model.ShipmentUiModel
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.toDayMonthYear

/**
 * Shows up to three actions in a fixed order: invoice, cancel, refund. Each has its own condition,
 * and a thin vertical divider is drawn only when an earlier action is already visible, so the row
 * never starts with a divider. Example: invoice off, cancel on, refund allowed and refundable
 * gives cancel, divider, refund.
 */
@Composable
fun OrderDetailShipmentOptionsRow(
    onTriggerEvent: (GuestOrderDetailEvent) -> Unit,
    shipment: ShipmentUiModel,
    refundAllowed: Boolean,
    invoiceAvailable: Boolean,
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (invoiceAvailable) {
            OrderDetailShipmentIconWithLabel(
                iconRes = R.drawable.ic_order_detail_invoice,
                label = localRemote("see.bill"),
                onClick = {
                    if (!shipment.billingUrl.isNullOrEmpty()) {
                        // The invoice label stays visible even when billingUrl is null or empty.
                        // In that case a tap sends no event and does nothing.
                        onTriggerEvent(GuestOrderDetailEvent.OnEArchiveInvoiceClicked(shipment.billingUrl))
                    }
                },
            )
        }

        // The comparison uses == true because the flag is nullable, so null hides the cancel
        // action just as false does.
        if (shipment.isShipmentCancellable == true) {
            if (invoiceAvailable) {
                VerticalDivider(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(16.dp)
                        .width(0.5.dp), color = localColorsPalette.current.ordersListColorBlack
                )
            }
            // Null ids are replaced with empty strings instead of blocking the event, so the
            // handler always receives non-null values.
            OrderDetailShipmentIconWithLabel(
                iconRes = R.drawable.ic_order_detail_cancel,
                label = localRemote("order.cancel.label"),
                onClick = {
                    onTriggerEvent(
                        GuestOrderDetailEvent.OnClickOrderCancel(
                            shipmentId = shipment.id ?: "",
                            shipmentExternalShipmentId = shipment.externalShipmentId ?: ""
                        )
                    )
                },
            )
        }

        // The refund action needs both the screen-level refundAllowed flag and the shipment's own
        // refundable flag.
        if (refundAllowed && shipment.isShipmentRefundable == true) {
            // This repeats the conditions of the two earlier actions, so a divider appears exactly
            // when something already sits to its left.
            if (invoiceAvailable || shipment.isShipmentCancellable == true) {
                VerticalDivider(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(16.dp)
                        .width(0.5.dp),
                    color = localColorsPalette.current.ordersListColorBlack
                )
            }
            OrderDetailShipmentIconWithLabel(
                iconRes = R.drawable.ic_order_detail_refund,
                label = localRemote("return"),
                onClick = {
                    onTriggerEvent(
                        GuestOrderDetailEvent.OnClickOrderRefund(
                            shipmentId = shipment.id ?: "",
                            shipmentExternalShipmentId = shipment.externalShipmentId ?: ""
                        )
                    )
                },
            )
        }
    }
}

/**
 * compositionInfo defaults to null and is passed unchanged, together with currency and the
 * callback, to OrderDetailProductRow.
 */
@Composable
fun OrderDetailShipmentProductContent(
    onTriggerEvent: (GuestOrderDetailEvent) -> Unit,
    product: ShipmentProductUiModel,
    compositionInfo: String? = null,
    currency: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = localColorsPalette.current.ordersListTextInputBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(8.dp))
        OrderDetailProductStatusStepsRow(statuses = product.statuses)
        // The refund lines appear only when tracking data exists and the refund is still
        // cancellable. Otherwise the status steps lead straight into the product row after one
        // spacer.
        product.refundTrackingData?.let { refundData ->
            if (refundData.isProductRefundCancellable) {
                Spacer(Modifier.height(16.dp))
                // The placeholder is replaced case-insensitively. A null cargo name becomes empty
                // text, so the rest of the template still renders. onClick is empty, so this line
                // is display-only.
                OrderDetailShipmentIconWithLabel(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    iconRes = R.drawable.ic_order_detail_refund,
                    label = fromHtmlToString(localRemote("order.detail.shipment.cargo").replace("@cargoName", refundData.shipmentRefundCargoName ?: "", true)).toString(),
                    onClick = {},
                )
                Spacer(Modifier.height(16.dp))
                // Three replacements fill one message: tracking number, cargo name and the
                // delivery date formatted by toDayMonthYear. Any missing value leaves its
                // placeholder as empty text.
                OrderDetailShipmentIconWithLabel(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    iconRes = R.drawable.ic_order_detail_refund,
                    label = fromHtmlToString(localRemote("refund.created.message").replace("@code", refundData.shipmentRefundTrackingNumber ?: "", true)
                        .replace("@name", refundData.shipmentRefundCargoName ?: "", true)
                        .replace("@date", refundData.deliveryDate?.toDayMonthYear() ?: "", true)).toString(),
                    onClick = {},
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        OrderDetailProductRow(
            onTriggerEvent = onTriggerEvent,
            product = product,
            compositionInfo = compositionInfo,
            currency = currency
        )
        Spacer(Modifier.height(24.dp))
        // The padded divider closes each product block, including the last one.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = localColorsPalette.current.softGray,
            thickness = 1.dp
        )
    }

}
