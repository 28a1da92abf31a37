/*
 * Renders an order's detail screen in Compose: a back-navigating header bar and, once the state
 * holds an order, a lazy list of header, summary, one entry per shipment, an optional gift-package
 * row, actions, footer and bottom actions. All input leaves through the single onTriggerEvent
 * callback as OrderDetailEvent values. Everything shown is read from OrderDetailState, and the
 * only local state is the list scroll position. GiftPackageSection is the tappable row that sends
 * ShowGiftPackage.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import androidx.compose.foundation.layout.height
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safePriceWithCurrency
import com.zenlelor.localStorage.toNegative
import com.zenlelor.profile.orders.model.OrderDetailUiModel
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.profile.orders.model.AddressUiModel
import com.zenlelor.profile.orders.model.OrderAddressTypeEnum
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.text.AnnotatedString
import com.zenlelor.components.input.PhoneVisualTransformation
import com.zenlelor.localStorage.ContentManager
import androidx.compose.ui.draw.rotate
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.components.OrderDetailShipmentHeaderRow
import com.zenlelor.profile.orders.model.ShipmentUiModel
import androidx.compose.ui.text.font.FontWeight
import com.zenlelor.profile.orders.components.OrderDetailShipmentIconWithLabel
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.text.buildAnnotatedString
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.network.orders.responsemodel.ShipmentRefundDeliveryStatusEnum
import com.zenlelor.profile.orders.components.OrderDetailProductStatusStepsRow
import com.zenlelor.profile.orders.model.ShipmentProductUiModel
import com.zenlelor.util.toDayMonthYear
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.text.style.TextDecoration
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem
import com.zenlelor.profile.orders.components.OrderDetailProductOptionText
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Composable
fun OrderDetailContent(
    viewState: OrderDetailState,
    onTriggerEvent: (OrderDetailEvent) -> Unit
) {
    // Held outside the LazyColumn so the effect below can scroll it.
    val lazyListState = rememberLazyListState()

    // Jump back to the top when a new order detail request is enabled
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition, using the flag's
        // value at that moment; a null flag counts as not enabled.
        if (viewState.isOrderDetailRequestEnabled == true) {
            lazyListState.scrollToItem(0)
        }
    }

    Column(
        modifier = Modifier.baseScreen(isFullScreen = viewState.isFullScreen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Remembered against onTriggerEvent so the header gets the same lambda instance on every
        // recomposition until the callback itself changes.
        val onBack = remember(onTriggerEvent) {
            { onTriggerEvent(OrderDetailEvent.OnBackPress) }
        }
        NavHeaderBar(
            modifier = Modifier.padding(vertical = 4.dp),
            onBackClick = onBack,
            title = localRemote("order.detail")
        )

        // While orderDetail is null, only the header bar is drawn.
        viewState.orderDetail?.let { orderDetail ->
            LazyColumn(state = lazyListState) {
                item { OrderHeaderItem(orderDetail, viewState)(this) }
                item { OrderQrItem(orderDetail)(this) }

                val shipments = orderDetail.shipmentList
                // Each shipment item gets the whole list and its position, plus the full state and
                // callback.
                itemsIndexed(shipments) { shipmentIndex, _ ->
                    ShipmentItem(shipments, viewState, orderDetail, onTriggerEvent)(this, shipmentIndex)
                }

                val giftPackageMedia = orderDetail.giftPackageMedia
                // The media value only decides whether the divider and gift row appear; it is not
                // passed to GiftPackageSection.
                if (giftPackageMedia != null) {
                    item { Section(showDivider = true) }

                    item { GiftPackageItem(onTriggerEvent)(this) }
                }

                item { AddressesItem(onTriggerEvent, orderDetail, viewState)(this) }

                // Uses Section's defaults, unlike the divider call above, to separate the
                // addresses from the payment summary.
                item { Section() }
                item { PaymentInfoItem(orderDetail)(this) }
                item { FormRowItem(onTriggerEvent, orderDetail)(this) }
            }
        }
    }
}

// A gap between list blocks, optionally with a thin divider in its middle.
@Composable
private fun Section(showDivider: Boolean = false) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        if (showDivider) HorizontalDivider(color = localColorsPalette.current.ordersListTextInputBackground)
    }
}

@Composable
fun GiftPackageSection(
    onTriggerEvent: (OrderDetailEvent) -> Unit
) {
    val current = localColorsPalette.current
    // Same remember pattern as onBack, keyed on the callback.
    val onShowGiftPackage = remember(onTriggerEvent) {
        { onTriggerEvent(OrderDetailEvent.ShowGiftPackage) }
    }

    // Background and click handling are applied before padding, so the tint and the tappable area
    // cover the padded bounds of the whole row.
    Row(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(current.ordersListTextInputBackground)
            .safeClickable(onClick = onShowGiftPackage)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(R.drawable.ic_order_detail_gift_package),
            contentDescription = "Icon",
            modifier = Modifier.size(20.dp),
            tint = current.ordersListColorBlack
        )
        Spacer(Modifier.width(8.dp))
        // The localized string is converted from HTML to plain text before display, so markup in
        // it does not appear as raw tags.
        Text(
            text = localRemote("orderDetail.gift.package.description").fromHtmlToString(),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = DefactoTypography.current.w300.copy(color = current.ordersListColorBlack, fontSize = 10.sp)
        )
    }
}

/*
 * Renders the order-detail blocks for the contract links and the payment summary from an
 * OrderDetailUiModel, with every label looked up through localRemote keys. OrderDetailFormRow
 * draws no document itself. Its two click callbacks send OrderDetailEvent.GetPdfUrl with the
 * matching link to onTriggerEvent, and whoever receives that event resolves the link.
 * OrderDetailPaymentInfo stacks rows in a fixed order: payment method, subtotal, installments,
 * shipping, optional deduction rows, per-discount rows, and finally the total. Every amount is
 * formatted with safePriceWithCurrency using order.currency, and a null amount becomes an empty
 * value through orEmpty.
 */
@Composable
fun OrderDetailFormRow(
    onTriggerEvent: (OrderDetailEvent) -> Unit,
    order: OrderDetailUiModel
) {

    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Spacer(modifier = Modifier.height(32.dp))
        // One row holds both entries, and each callback forwards its own link unchanged, so the
        // sales-contract and pre-information links must not be swapped.
        OrderDetailPaymentInfoRowBold(
            title = localRemote("sales.contract"),
            value = localRemote("pre.information.form"),
            enabled = true,
            titleClick = {
                onTriggerEvent(
                    OrderDetailEvent.GetPdfUrl(order.salesFormLink)
                )
            },
            valueClick = {
                onTriggerEvent(
                    OrderDetailEvent.GetPdfUrl(order.preInformationLink)
                )
            })
        Spacer(modifier = Modifier.height(16.dp))

    }
}

@Composable
fun OrderDetailPaymentInfo(
    order: OrderDetailUiModel
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(
            text = localRemote("payment.info"),
            style = DefactoTypography.current.w700.copy(
                color = LocalColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ), textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(24.dp))

        OrderDetailPaymentInfoRowBold(
            localRemote("od.paymentmethod"), order.paymentMethod.orEmpty()
        )

        Spacer(modifier = Modifier.height(12.dp))

        OrderDetailPaymentInfoRow(
            localRemote("od.subtotal"),
            order.totalPriceWithoutDiscount?.safePriceWithCurrency(order.currency).orEmpty()
        )

        Spacer(modifier = Modifier.height(12.dp))

        OrderDetailPaymentInfoRow(
            localRemote("installment.count"),
            when {
                // The count is checked through safeGet. A value of 0 or 1 shows the
                // single-purchase label, while 3 shows "3".
                order.installmentCount.safeGet() < 2 -> localRemote("single.purchase")
                else -> order.installmentCount.toString()
            }
        )

        Spacer(modifier = Modifier.height(12.dp))

        OrderDetailPaymentInfoRow(
            localRemote("od.shipment"),
            order.cargoPrice?.safePriceWithCurrency(order.currency).orEmpty()
        )

        // Each optional row is drawn only when its amount is not 0.0. Its spacer sits inside the
        // same if, so a hidden row leaves no extra gap.
        if (order.specialGiftPackagePrice.safeGet() != 0.0) {

            Spacer(modifier = Modifier.height(12.dp))

            OrderDetailPaymentInfoRow(
                localRemote("paid.gift.package.title"),
                order.specialGiftPackagePrice?.safePriceWithCurrency(order.currency)
                    .orEmpty()
            )
        }

        if (order.moneyPoint.safeGet() != 0.0) {
            Spacer(modifier = Modifier.height(12.dp))

            OrderDetailPaymentInfoRow(
                localRemote("od.rewardpoints"),
                order.moneyPoint?.toNegative()?.safePriceWithCurrency(order.currency)
                    .orEmpty()
            )
        }

        if (order.giftCardPrice.safeGet() != 0.0) {
            Spacer(modifier = Modifier.height(12.dp))

            OrderDetailPaymentInfoRow(
                localRemote("od.giftcard"),
                order.giftCardPrice?.toNegative()?.safePriceWithCurrency(order.currency)
                    .orEmpty()
            )
        }
        if (order.giftClubPrice.safeGet() != 0.0) {
            Spacer(modifier = Modifier.height(12.dp))

            // The remote label passes through fromHtmlToString so markup in the text is not shown
            // raw. This is the only row drawn with isBold.
            OrderDetailPaymentInfoRow(
                localRemote("od.giftclub.point").fromHtmlToString().toString(),
                order.giftClubPrice?.toNegative()?.safePriceWithCurrency(order.currency)
                    .orEmpty(),
                isTotal = true
            )
        }

        // A null list adds no rows. Entries whose discount is 0.0 are skipped, and the rest appear
        // in list order with their own titles as labels.
        order.discountPrices?.forEach { discount ->
            if (discount.discount.safeGet() != 0.0) {
                Spacer(modifier = Modifier.height(12.dp))

                OrderDetailPaymentInfoRow(
                    discount.title.orEmpty(),
                    discount.discount?.toNegative()
                        ?.safePriceWithCurrency(order.currency)
                        .orEmpty()
                )
            }
        }

        // The total row shows orderTotalPrice as given; it is not summed from the rows above.
        Spacer(modifier = Modifier.height(12.dp))

        OrderDetailPaymentInfoRow(
            localRemote("orderdetail.total.amount"),
            order.orderTotalPrice?.safePriceWithCurrency(order.currency).orEmpty()
        )
    }
}

/*
 * Renders the order-detail address area as a padded column: a localized shipment heading, then a
 * shipping block and a billing block. Both blocks receive the same phone label, update-button
 * text, update flag and right-to-left flag, and differ only in title, address and event tag. The
 * composable keeps no state; user actions leave only through onTriggerEvent as an UpdateAddress
 * event.
 */
// Lays out the shipping and billing address blocks, with their titles and update actions.
@Composable
fun OrderDetailAddressesSection(
    onTriggerEvent: (OrderDetailEvent) -> Unit,
    shippingAddress: AddressUiModel?,
    billingAddress: AddressUiModel?,
    isUpdateEnabled: Boolean?,
    isRightToLeft: Boolean,
) {
    // Only horizontal padding is set here; vertical gaps come from the fixed 24dp spacers between
    // children.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        // The heading text, colour and typography are all read from composition locals at
        // composition time.
        Text(
            text = localRemote("shipment.info"),
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Arguments are positional, so their order must match OrderDetailAddressColumn's parameter
        // order.
        OrderDetailAddressColumn(
            localRemote("shipping.address"),
            localRemote("phone.number"),
            isUpdateEnabled,
            localRemote("order.update.address.update.text"),
            {
                // The SHIPPING tag is what lets the event handler tell which block's update action
                // was tapped.
                onTriggerEvent(OrderDetailEvent.UpdateAddress(OrderAddressTypeEnum.SHIPPING))
            },
            shippingAddress,
            isRightToLeft,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // A null billingAddress or isUpdateEnabled is passed through unchanged, and the column
        // decides how to show it.
        OrderDetailAddressColumn(
            localRemote("billing.address"),
            localRemote("phone.number"),
            isUpdateEnabled,
            localRemote("order.update.address.update.text"),
            {
                // This block sends the same event as the shipping block, tagged BILLING instead.
                onTriggerEvent(OrderDetailEvent.UpdateAddress(OrderAddressTypeEnum.BILLING))
            },
            billingAddress,
            isRightToLeft,
        )
    }
}

/*
 * Renders the read-only address section of an order detail view as one composable. It reads the
 * phone mask from ContentManager on each composition and wraps it in a remembered
 * PhoneVisualTransformation. That transformation is applied directly to the stored number to
 * produce display text, rather than being attached to an input field. Everything else comes from
 * parameters: the caller decides whether the update link appears, supplies its click handler and
 * chooses whether phone groups are reversed.
 */
/*
 * Draws the address block of an order: the title, an optional info row that triggers
 * an update action, and the title, description and formatted phone lines.
 */
@Composable
fun OrderDetailAddressColumn(
    addressTitle: String,
    phoneTitle: String,
    showInfo: Boolean?,
    updateButtonText: String,
    onUpdateClick: () -> Unit = {},
    model: AddressUiModel?,
    reversePhoneParts: Boolean
) {
    // The mask is read on every recomposition, and its '#' slots are rewritten to 'x' so they
    // match the placeholder character passed to PhoneVisualTransformation below.
    val mask = ContentManager.getPhoneNumberMask()
        .replace("#", "x")

    val maskedText = mask
    // remember has no keys, so the transformation built from the first mask value is kept for the
    // life of this composition, and a mask value read in a later recomposition is not applied to
    // it.
    val phoneTransformation = remember {
        PhoneVisualTransformation(maskedText, 'x')
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = addressTitle,
                style = DefactoTypography.current.w700.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 14.sp
                ),
                textAlign = TextAlign.Start
            )
            // showInfo is nullable, and null is handled like false, so the spacer and update link
            // are drawn only for an explicit true.
            if (showInfo == true) {
                Spacer(modifier = Modifier.width(24.dp))
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .safeClickable { onUpdateClick() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = updateButtonText,
                        style = DefactoTypography.current.w700.copy(
                            color = localColorsPalette.current.ordersListColorBlack,
                            fontSize = 14.sp
                        ),
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        painterResource(com.zenlelor.features.common.R.drawable.ic_info_common),
                        "Error Icon",
                        Modifier.size(16.dp),
                        tint = localColorsPalette.current.ordersListColorBlack
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // With a null model the title, description and phone lines render as empty strings, while
        // the spacers and empty lines still take vertical space.
        Text(
            text = model?.title ?: "",
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 13.sp
            ),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = model?.description ?: "",
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 13.sp
            ),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = phoneTitle,
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(8.dp))
        // filter returns a TransformedText, and .text.text takes only its plain formatted string,
        // dropping the offset mapping that matters only for cursor positions in an editable field.
        Text(
            text =
            phoneTransformation.filter(AnnotatedString(model?.phoneNumber ?: "")).text.text.let {
                if (reversePhoneParts) {
                    // The formatted number is split on single spaces and the group order is
                    // reversed, so a formatted "12 345 67" becomes "67 345 12", while characters
                    // inside each group keep their order.
                    it.split(" ").reversed().joinToString(" ")
                } else it
            },
            style = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.Start
        )
    }
}

/*
 * Renders a single shipment card inside the order detail screen by stacking a header, one row per
 * product, an options row and a fixed info message on a shared background. Every user action is
 * handed upward as an OrderDetailEvent through onTriggerEvent, so the caller owns navigation and
 * state. The cancellation policy flag, together with the shipment's billing, cancel and refund
 * fields, decides whether the gap above the options row appears and whether the invoice option is
 * shown.
 */
// Builds one shipment's header, its product rows, the options row and the info message.
@Composable
fun OrderDetailShipmentContent(
    onTriggerEvent: (OrderDetailEvent) -> Unit,
    shipment: ShipmentUiModel,
    index: Int,
    isCargoTrackingEnabled: Boolean,
    isRefundEnabled: Boolean,
    isEArchiveInvoiceDownloadEnabled: Boolean,
    orderId: String?,
    orderCreditCardNumber: String?,
    currency: String,
) {
    // The background colour is read from the composition-local palette, so it follows whichever
    // palette is provided higher in the tree.
    Column(
        modifier = Modifier.background(localColorsPalette.current.ordersListTextInputBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The title template gets "@no" replaced by the one-based position (index 0 shows 1) and
        // "@count" replaced by the grouped product count, both ignoring case, before the HTML is
        // reduced to plain text. A null delivery date is passed as an empty string. Tapping track
        // opens the cargo tracking url in a web content screen with the bottom bar hidden.
        OrderDetailShipmentHeaderRow(
            shipmentTitle = fromHtmlToString(
                localRemote("order.detail.shipment.title")
                    .replace("@no", (index + 1).toString(), true)
                    .replace("@count", shipment.productSizeGroupedByOrderItemId.toString(), true)
            ).toString(),
            shipmentDateTitle = localRemote("estimateddeliverydate"),
            shipmentDate = shipment.shipmentDeliveryDate ?: "",
            shipmentStatuses = shipment.shipmentStatuses,
            trackingNumber = shipment.cargoTrackingUrl,
            showCargoTracking = isCargoTrackingEnabled,
            hideShipmentDate = shipment.productsAllCancelled,
            onCargoTrackingClicked = {
                onTriggerEvent(
                    OrderDetailEvent.Navigate(
                        NavSources.NavOrderWebContentScreen(
                            url = shipment.cargoTrackingUrl
                        )
                    )
                )
            }
        )

        // A 1 dp gap separates the header from the first product row.
        Spacer(
            modifier = Modifier.height(1.dp)
        )

        // Products render in list order, and an empty list renders no rows. The play card texts
        // and icon are passed unchanged to every row.
        shipment.products.forEach { shipmentProduct ->
            OrderDetailShipmentProductContent(
                onTriggerEvent,
                product = shipmentProduct,
                currency = currency,
                cardNumber = orderCreditCardNumber
            )
        }

        // With the cancel policy active the 24 dp gap is always kept, matching the invoice option
        // being forced on below.
        if (isEArchiveInvoiceDownloadEnabled) {
            Spacer(modifier = Modifier.height(24.dp))
        } else {
            // Without the policy, the gap is dropped only when there is no billing url, the
            // shipment is not cancellable (false or null) and no refund is offered. A refund needs
            // the shipment flag to be true and isRefundEnabled to be true. For example, a null
            // url, a null cancellable flag, and a refundable shipment with isRefundEnabled
            // false give no gap.
            if (shipment.billingUrl.isNullOrEmpty() && shipment.isShipmentCancellable != true &&
                !(shipment.isShipmentRefundable == true && isRefundEnabled)
            ) {
                // hide gap
            } else {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        // showInvoice is true when the policy is active or the billing url is non-empty, so a null
        // or empty url hides the invoice only when the policy is off.
        OrderDetailShipmentOptionsRow(
            onTriggerEvent,
            shipment,
            isRefundEnabled = isRefundEnabled,
            showInvoice = isEArchiveInvoiceDownloadEnabled || shipment.billingUrl.isNullOrEmpty().not()
        )

        // One 16 dp value sets the gap above the message row, the row's horizontal padding and the
        // closing gap.
        val paddingSVDPAmount = 16
        Spacer(modifier = Modifier.height(paddingSVDPAmount.dp))
        Row(
            modifier = Modifier.padding(horizontal = paddingSVDPAmount.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 12 dp info icon is turned 180 degrees and tinted with the same black as the
            // message text.
            Icon(
                painter = painterResource(id = R.drawable.ic_info_common),
                contentDescription = "Icon",
                modifier = Modifier
                    .size(12.dp)
                    .rotate(180f),
                tint = localColorsPalette.current.ordersListColorBlack
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = localRemote("order.detail.shipment.message"),

                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 10.sp
                )
            )
        }

        // A matching 16 dp gap closes the card below the message.
        Spacer(
            modifier = Modifier.height(paddingSVDPAmount.dp)
        )

    }
}

/*
 * Shows one shipment's tappable, labelled icons in a row, each only when its condition holds. Taps
 * are passed up by wrapping shipment data in an OrderDetailEvent and handing it to onTriggerEvent.
 * Invoice, cancel and refund sit at the start in that order, and the delivery QR icon is pushed to
 * the far end. Nothing is remembered between recompositions, so visibility is recomputed from the
 * parameters every time.
 */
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
                iconRes = R.drawable.ic_order_detail_invoice,
                label = localRemote("see.bill"),
                fontSize = 10.sp,
                weight = FontWeight.Light,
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
                iconRes = R.drawable.ic_order_detail_cancel,
                label = localRemote("order.cancel.label"),
                fontSize = 10.sp,
                weight = FontWeight.Light,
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
                iconRes = R.drawable.ic_order_detail_refund,
                label = localRemote("return"),
                fontSize = 10.sp,
                weight = FontWeight.Light,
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
                iconRes = R.drawable.ic_order_detail_qr,
                label = localRemote("delivery.qr.code"),
                fontSize = 10.sp,
                weight = FontWeight.Light,
                onClick = {
                    onTriggerEvent(OrderDetailEvent.NavigateToQrScreen(shipment.deliverySmsCode))
                }
            )
        }
    }
}

/*
 * Renders the detail card for one shipment product in the order detail screen, with refund
 * tracking text built from localized templates. The only function reads product.statuses and
 * product.refundTrackingData, and the caller supplies cardNumber and currency. A
 * status-specific refund notice is chosen first. A separate notice about a newly created refund
 * request may follow it. Each notice gets its text from localRemote keys, with placeholders such
 * as @date, @cardNumber, @cargoName, @code and @name replaced case-insensitively. The result goes
 * through fromHtmlToString, and clicks in the product row go back through onTriggerEvent.
 */
// Draws one shipment product: its status steps, any refund notice with its icon label, and a closing divider.
@Composable
fun OrderDetailShipmentProductContent(
    onTriggerEvent: (OrderDetailEvent) -> Unit,
    product: ShipmentProductUiModel,
    currency: String? = null,
    cardNumber: String? = null,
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
        OrderDetailProductStatusStepsRow(shipmentStatuses = product.statuses)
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
                        iconRes = R.drawable.ic_order_detail_refund,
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
                        iconRes = R.drawable.ic_order_detail_refund,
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
                        iconRes = R.drawable.ic_order_detail_refund,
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
                    iconRes = R.drawable.ic_order_detail_refund,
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
        // The product row is defined in this package. The currency is passed through to it.
        // cardNumber is used only in the refund wording above and goes no further.
        OrderDetailProductRow(
            onTriggerEvent = onTriggerEvent,
            product = product,
            currency = currency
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

/*
 * Renders one shipment product inside the order detail screen: an image, the title, the prices,
 * the color, size and quantity, an optional rating link and an optional refund-cancel action. The
 * composable holds no state and reads everything from the ShipmentProductUiModel. Every tap is
 * wrapped in an OrderDetailEvent and handed to onTriggerEvent, so the caller owns navigation and
 * refund handling. A null currency leaves a bare trailing space after each price, and reviewSource
 * is passed through to the review screen unchanged.
 */
/**
 * Stateless row: it recomposes from the given product, and the click lambdas capture the product
 * passed in the latest composition.
 */
@Composable
fun OrderDetailProductRow(
    onTriggerEvent: (OrderDetailEvent) -> Unit,
    product: ShipmentProductUiModel,
    currency: String? = null,
    reviewSource: String? = null,
) {
    // The outer column stacks the image-and-details row above the optional refund action, both
    // inset 16dp horizontally.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The image is fixed at 100x150dp, and that height sets the minimum height of the
            // details column beside it.
            DefactoAsyncImage(
                modifier = Modifier
                    .size(100.dp, 150.dp)
                    .safeClickable {
                        onTriggerEvent(
                            OrderDetailEvent.Navigate(
                                NavSources.NavDetailScreen(
                                    productVariantIndex = (product.productVariantIndex ?: 0).toString(),
                                    referrerItemListName = "Order Detail Screen"
                                )
                            )
                        )
                    },
                model = product.imageUrl,
                contentDescription = "Product"
            )
            Spacer(Modifier.width(8.dp))
            // The 150dp minimum matches the image height, which gives the weighted spacer below
            // room to push the rating link down to the image's bottom edge.
            Column(
                modifier = Modifier.heightIn(min = 150.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null title renders as empty text, so the layout keeps its spacing.
                Text(
                    text = product.title ?: "",
                    style = DefactoTypography.current.w400.copy(LocalColorsPalette.current.ordersListColorBlack, fontSize = 12.sp),
                    textAlign = TextAlign.Start
                )
                Spacer(Modifier.height(8.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The struck-through price is only shown when it differs from the actual price
                    product.discountPrice?.let { discountPrice ->
                        if (discountPrice != product.price) {
                            // discountPrice is drawn struck through before the bold price. For
                            // example, discountPrice 59.99 and price 39.99 give a struck-through
                            // "59.99" followed by "39.99", each with the currency. If the two are
                            // equal, or discountPrice is null, only the price shows.
                            Text(
                                text = "${product.discountPrice} ${currency ?: ""}",
                                style = DefactoTypography.current.w300.copy(LocalColorsPalette.current.ordersListColorBlack, fontSize = 10.sp),
                                textDecoration = TextDecoration.LineThrough,
                                textAlign = TextAlign.Start
                            )
                            Spacer(Modifier.width(4.dp))
                        }
                    }
                    // The bold price is always shown, whatever the discount branch decides.
                    Text(
                        text = "${product.price} ${currency ?: ""}",
                        style = DefactoTypography.current.w700.copy(LocalColorsPalette.current.ordersListColorBlack, fontSize = 12.sp),
                        textAlign = TextAlign.Start
                    )
                }
                Spacer(Modifier.height(8.dp))
                // Labels come from localRemote keys. A null color or size shows an empty value
                // next to its label.
                OrderDetailProductOptionText(localRemote("color"), product.color ?: "")
                Spacer(Modifier.height(8.dp))
                OrderDetailProductOptionText(localRemote("size"), product.size ?: "")
                Spacer(Modifier.height(8.dp))
                OrderDetailProductOptionText(localRemote("quantity"), product.count.toString())

                // The weighted spacer takes the height left in the column, which pushes the rating
                // row to the bottom.
                Spacer(Modifier.weight(1f))
                // The rating link exists only for rateable products. Otherwise the spacer above
                // simply leaves empty space.
                if (product.isProductRateable) Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The weighted spacer inside the row pushes the rating text to the end edge.
                    Spacer(Modifier.weight(1f))
                    Text(
                        localRemote("detail.ratings.ratingtitle"),
                        style = DefactoTypography.current.w500.copy(LocalColorsPalette.current.ordersListColorBlack, fontSize = 12.sp),
                        textAlign = TextAlign.End,
                        modifier = Modifier.safeClickable {
                            // The review payload is built at click time from the product's image,
                            // title, numeric prices and shipmentProductId, which is used as the
                            // order number.
                            val item = CustomerRatingsResponseItem(
                                productPictureName = product.imageUrl,
                                productName = product.title,
                                productPriceInclTax = product.productPriceDouble,
                                productVariantDiscountedPriceInclTax = product.productDiscountPriceDouble,
                                orderItemId = product.shipmentProductId
                            )
                            onTriggerEvent(
                                OrderDetailEvent.Navigate(
                                    NavSources.NavProductAddReviewScreen(
                                        productCode = product.productId ?: "",
                                        productVariantIndex = (product.productVariantIndex ?: 0).toString(),
                                        productRatingInfo = try {
                                            // The payload travels as a JSON string. If encoding
                                            // throws a SerializationException, the error is logged
                                            // with the item and navigation still goes ahead with
                                            // an empty model string.
                                            Json.encodeToString(item)
                                        } catch (e: SerializationException) {
                                            sendLog(
                                                TimberTagsEnum.Error,
                                                "encodeToString:model = $item ${e.message}"
                                            )
                                            ""
                                        },
                                        isFromUserReviews = false
                                    )
                                )
                            )
                        })
                }
            }

        }
        // A null refundTrackingData counts as not cancellable, so the refund action and its 16dp
        // gap appear only when the flag is explicitly true.
        if (product.refundTrackingData?.isProductRefundCancellable == true) {
            Spacer(Modifier.height(16.dp))
            // The refund-cancel event carries the whole product, so the handler receives its
            // refund tracking data together with the product it belongs to.
            OrderDetailShipmentIconWithLabel(
                iconRes = R.drawable.ic_order_detail_refund,
                label = localRemote("refund.cancel.label"),
                onClick = {
                    onTriggerEvent(
                        OrderDetailEvent.OnClickRefundCancel(
                            product = product
                        )
                    )
                },
                fontSize = 11.sp
            )
        }
    }
}


