/*
 * Renders the detail card for one shipment product in the order detail screen, with refund
 * tracking text built from localized templates. The only function reads product.statuses and
 * product.refundTrackingData, and the caller supplies cardNumber, color and size. A
 * status-specific refund notice is chosen first. A separate notice about a newly created refund
 * request may follow it. Each notice gets its text from localRemote keys, with placeholders such
 * as @date, @cardNumber, @cargoName, @code and @name replaced case-insensitively. The result goes
 * through fromHtmlToString, and clicks in the product row go back through onTriggerEvent.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.orders.responsemodel.ShipmentRefundDeliveryStatusEnum
import com.zenlelor.profile.orders.components.OrderDetailProductStatusStepsRow
import com.zenlelor.profile.orders.components.OrderDetailShipmentIconWithLabel
import com.zenlelor.profile.orders.model.ShipmentProductUiModel
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.toDayMonthYear

// Draws one shipment product: its status steps, any refund notice with its icon label, and a closing divider.
@Composable
fun OrderDetailShipmentProductContent(
    onTriggerEvent: (OrderDetailEvent) -> Unit,
    product: ShipmentProductUiModel,
    color: String? = null,
    cardNumber: String? = null,
    size: String? = null,
) {
    // Positional arguments are the modifier, vertical arrangement and horizontal alignment. The
    // background colour is read from localColorsPalette.current, so it follows whichever palette
    // the enclosing composition provides.
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(localColorsPalette.current.ordersListTextInputBackground),
        Arrangement.Top,
        Alignment.Start
    ) {
        // Top gap that separates this card from whatever is drawn above it.
        Spacer(Modifier.height(32.dp))
        // Status steps are always drawn, whether or not refund data exists.
        OrderDetailProductStatusStepsRow(statuses = product.statuses)
        // Every refund notice sits behind this check. When refundTrackingData is null or not
        // cancellable, the card goes straight from the steps to the product row. The null check
        // also lets the branches below read refundTrackingData without further null handling.
        if (product.refundTrackingData != null && product.refundTrackingData.isProductRefundCancellable) {
            Spacer(modifier = Modifier.height(16.dp))
            // Only the first matching branch is drawn. A status id that matches none of them,
            // including DELIVERED without a deliveredDate, shows no notice here.
            when {
                // Refund paid back to the customer. The label is assembled with
                // buildAnnotatedString and then flattened to a plain String with toString() before
                // it is passed on.
                product.refundTrackingData.shipmentRefundStatusId == ShipmentRefundDeliveryStatusEnum.REFUND_TO_CUSTOMER.id -> {
                    OrderDetailShipmentIconWithLabel(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        icon = R.drawable.ic_order_detail_refund,
                        label = buildAnnotatedString {
                            // The pay-back sentence is added only when payBackDate is present.
                            // When payBackDate is null, the label starts with the separator space
                            // below.
                            product.refundTrackingData.payBackDate?.let {
                                append(
                                    fromHtmlToString(
                                        localRemote("order.detail.refund.payBackDate")
                                            .replace(
                                                oldValue = "@date",
                                                newValue = it.toDayMonthYear(),
                                                ignoreCase = true
                                            )
                                    ).toString()
                                )
                            }
                            // Separator between the date sentence and the description that
                            // follows.
                            append(" ")
                            // The wording depends on cardNumber. For example, with cardNumber
                            // "1234" the card-specific template gets @cardNumber replaced by
                            // "1234". A null or empty cardNumber selects the generic description,
                            // which has no placeholder.
                            append(
                                if (!cardNumber.isNullOrEmpty()) {
                                    fromHtmlToString(
                                        localRemote("order.detail.refund.payBackDateDescriptionForCC").replace(
                                            oldValue = "@cardNumber",
                                            newValue = cardNumber,
                                            ignoreCase = true
                                        )
                                    ).toString()
                                } else {
                                    fromHtmlToString(
                                        localRemote("order.detail.refund.payBackDateDescription")
                                    ).toString()
                                }
                            )
                        }.toString(),
                        fontSize = 11.sp
                    )
                    // Spacing under the notice, repeated in every branch so that a branch that
                    // draws nothing adds no gap.
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // Returned product delivered. Both the date and the status id must match.
                // Requiring deliveredDate here lets toDayMonthYear be called on it directly below.
                product.refundTrackingData.deliveredDate != null &&
                        product.refundTrackingData.shipmentRefundStatusId == ShipmentRefundDeliveryStatusEnum.DELIVERED.id -> {
                    OrderDetailShipmentIconWithLabel(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        icon = R.drawable.ic_order_detail_refund,
                        label = buildAnnotatedString {
                            append(
                                fromHtmlToString(
                                    localRemote("order.detail.refund.deliveredDate")
                                        .replace(
                                            oldValue = "@date",
                                            newValue = product.refundTrackingData.deliveredDate.toDayMonthYear(),
                                            ignoreCase = true
                                        )
                                ).toString()
                            )
                            // The delivered-date sentence and its fixed description are always
                            // joined by this one space.
                            append(" ")
                            append(
                                fromHtmlToString(localRemote("order.detail.refund.deliveredDateDescription"))
                                    .toString()
                            )
                        }.toString(),
                        fontSize = 11.sp
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }

                // Return shipped. Each part of this label depends on its own data and on its
                // template key. If neither the shipping date nor the cargo name qualifies, the
                // label is empty but the icon row is still drawn.
                product.refundTrackingData.shipmentRefundStatusId == ShipmentRefundDeliveryStatusEnum.SHIPPED.id -> {
                    OrderDetailShipmentIconWithLabel(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        icon = R.drawable.ic_order_detail_refund,
                        label = buildAnnotatedString {
                            // The date part needs both cargoShippingDate and the
                            // "order.detail.shipment.date" key. It brings its own trailing space,
                            // so the cargo part needs no separator.
                            if (product.refundTrackingData.cargoShippingDate != null &&
                                isLocalRemoteExist("order.detail.shipment.date")
                            ) {
                                append(
                                    fromHtmlToString(
                                        localRemote("order.detail.shipment.date")
                                            .replace(
                                                oldValue = "@date",
                                                newValue = product.refundTrackingData.cargoShippingDate.toDayMonthYear(),
                                                ignoreCase = true
                                            )
                                    ).toString()
                                )
                                append(" ")
                            }
                            // The cargo part is added only for a non-empty shipmentRefundCargoName
                            // and when the cargo template key passes isLocalRemoteExist.
                            if (!product.refundTrackingData.shipmentRefundCargoName.isNullOrEmpty() &&
                                isLocalRemoteExist("order.detail.shipment.cargo")
                            ) {
                                append(
                                    fromHtmlToString(
                                        localRemote("order.detail.shipment.cargo").replace(
                                            oldValue = "@cargoName",
                                            newValue = product.refundTrackingData.shipmentRefundCargoName,
                                            ignoreCase = true
                                        )
                                    ).toString()
                                )
                            }
                        }.toString(),
                        fontSize = 11.sp
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            // This check is separate from the when block and runs after it. The notice needs a
            // creation date, cargo tracking data and the NEW status id.
            if (product.refundTrackingData.refundRequestCreatedDate != null &&
                product.shipmentRefundCargoTracking != null &&
                product.refundTrackingData.shipmentRefundStatusId == ShipmentRefundDeliveryStatusEnum.NEW.id
            ) {
                OrderDetailShipmentIconWithLabel(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    icon = R.drawable.ic_order_detail_refund,
                    label = buildAnnotatedString {
                        // The title is shown only for a non-empty creation date that does not
                        // start with the "0001-01-01" prefix, and only when its template key
                        // passes isLocalRemoteExist. Otherwise the label starts directly with the
                        // message.
                        if (isLocalRemoteExist("refund.created.title") &&
                            product.refundTrackingData.refundRequestCreatedDate.isNotEmpty() &&
                            !product.refundTrackingData.refundRequestCreatedDate.startsWith("0001-01-01")
                        ) {
                            append(
                                fromHtmlToString(
                                    localRemote("refund.created.title")
                                        .replace(
                                            oldValue = "@date",
                                            newValue = product.refundTrackingData.refundRequestCreatedDate.toDayMonthYear(),
                                            ignoreCase = true
                                        )
                                ).toString()
                            )
                            append(" ")
                        }
                        // pickFromAddress selects the template. The "refund.created.message"
                        // template fills @code, @date and @name. The "message2" template fills
                        // only @code and @name. A missing tracking number or cargo name becomes an
                        // empty string rather than the word null.
                        if (product.refundTrackingData.pickFromAddress) {
                            append(
                                fromHtmlToString(
                                    localRemote("refund.created.message")
                                        .replace(
                                            oldValue = "@code",
                                            newValue = product.shipmentRefundCargoTracking.shipmentRefundTrackingNumber.orEmpty(),
                                            ignoreCase = true
                                        )
                                        .replace(
                                            oldValue = "@date",
                                            newValue = if (!product.refundTrackingData.deliveredDate.isNullOrEmpty()) {
                                                // @date is filled only from a non-empty
                                                // deliveredDate. An empty or null value replaces the
                                                // placeholder with nothing.
                                                product.refundTrackingData.deliveredDate.toDayMonthYear()
                                            } else {
                                                ""
                                            },
                                            ignoreCase = true
                                        )
                                        .replace(
                                            oldValue = "@name",
                                            newValue = product.refundTrackingData.refundCargoName.orEmpty(),
                                            ignoreCase = true
                                        )
                                )
                            )
                        } else {
                            // Used when pickFromAddress is false. The template has no date, so
                            // deliveredDate is not read on this path.
                            append(
                                fromHtmlToString(
                                    localRemote("refund.created.message2")
                                        .replace(
                                            oldValue = "@code",
                                            newValue = product.shipmentRefundCargoTracking.shipmentRefundTrackingNumber.orEmpty(),
                                            ignoreCase = true
                                        )
                                        .replace(
                                            oldValue = "@name",
                                            newValue = product.refundTrackingData.refundCargoName.orEmpty(),
                                            ignoreCase = true
                                        )
                                )
                            )
                        }
                    }.toString()
                )
            }
        }
        // This gap comes before the product row in every case, whether or not a refund notice was
        // drawn.
        Spacer(modifier = Modifier.height(16.dp))
        // The product row is defined in this package. Size and colour are passed through to it.
        // cardNumber is used only in the refund wording above and goes no further.
        OrderDetailProductRow(
            onTriggerEvent = onTriggerEvent,
            product = product,
            size = size,
            color = color
        )
        Spacer(Modifier.height(24.dp))
        // Full-width divider inset 16dp on each side, 1dp thick, in the palette's softGray. It
        // separates this product from the next one in the list.
        HorizontalDivider(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp), 1.dp,
            localColorsPalette.current.softGray
        )
    }
}
