/*
 * Renders the payment summary of an order detail screen: a heading, the payment method in bold,
 * then rows for the subtotal, shipment, each discount and the total. Every amount is formatted
 * with the order's currency, and a missing amount leaves the row in place with an empty value. The
 * bold row helper puts the title at the left and the value at the right, and can make either side
 * tappable.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safePriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.toNegative
import com.zenlelor.profile.orders.model.OrderDetailUiModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import androidx.compose.runtime.remember
import com.zenlelor.profile.orders.model.AddressUiModel
import com.zenlelor.profile.orders.model.OrderAddressTypeEnum

/**
 * The rows always appear in this order: method, subtotal, shipment, discounts, total. Only the
 * discount rows can be absent.
 */
@Composable
fun OrderDetailPaymentInfo(onTriggerEvent: (event: GuestOrderDetailEvent) -> Unit, order: OrderDetailUiModel,) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        Text(
            text = localRemote("payment.info"),
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The bold row is used here with its defaults, so neither the title nor the value reacts
        // to taps.
        OrderDetailPaymentInfoRowBold(
            title = localRemote("od.paymentmethod"),
            value = order.paymentMethod.orEmpty()
        )
        Spacer(modifier = Modifier.height(12.dp))
        // If totalPriceWithoutDiscount is null, the safe call chain yields null and orEmpty turns
        // it into an empty string, so the row still shows its title.
        OrderDetailPaymentInfoRow(
            title = localRemote("od.subtotal"),
            value = order.totalPriceWithoutDiscount?.safePriceWithCurrency(order.currency.safeGet())
                .orEmpty()
        )
        Spacer(modifier = Modifier.height(12.dp))
        OrderDetailPaymentInfoRow(
            title = localRemote("od.shipment"),
            value = order.cargoPrice?.safePriceWithCurrency(order.currency.safeGet()).orEmpty()
        )
        // Each discount row gets its own spacer first, so the 12dp gaps stay even whether the list
        // is null, empty or long.
        order.discountPrices?.forEach { discount ->
            Spacer(modifier = Modifier.height(12.dp))
            // The discount is passed through toNegative before it is formatted, so it shows as a
            // deduction; a null discount leaves the value blank.
            OrderDetailPaymentInfoRow(
                title = discount.title.orEmpty(),
                value = discount.discount?.toNegative()
                    ?.safePriceWithCurrency(order.currency.safeGet()).orEmpty()
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        OrderDetailPaymentInfoRow(
            title = localRemote("orderdetail.total.amount"),
            value = order.orderTotalPrice?.safePriceWithCurrency(order.currency.safeGet()).orEmpty(),
        )
        // This trailing spacer adds room below the total row.
        Spacer(modifier = Modifier.height(12.dp))
    }
}

// Title and value are only clickable when [clickable] is true.
@Composable
fun OrderDetailPaymentInfoRowBold(
    title: String,
    value: String,
    clickable: Boolean? = false,
    onTitleClick: () -> Unit = {},
    onValueClick: () -> Unit = {}
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // clickable is nullable and only true enables taps; both null and false fall back to a
        // plain Modifier.
        Text(
            modifier = if (clickable == true) Modifier.safeClickable { onTitleClick() } else Modifier,
            text = title,
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp,
            ), textAlign = TextAlign.Start
        )
        // The weighted spacer takes all leftover width in the row, which pushes the value to the
        // far right.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            modifier = if (clickable == true) Modifier.safeClickable { onValueClick() } else Modifier,
            text = value,
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp,
            ), textAlign = TextAlign.End
        )
    }
}

/*
 * Renders parts of a guest order detail screen: a label/value row for payment figures, and a
 * section that stacks the shipping and billing addresses under a localized heading. Taps on an
 * address update go to the caller only as GuestOrderDetailEvent.UpdateAddress values that carry
 * the address type, so these composables hold no state of their own. Strings come from localRemote
 * keys, and colors come from localColorsPalette during composition.
 */
@Composable
fun OrderDetailPaymentInfoRow(title: String, value: String, isBold: Boolean = false) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = title,
            style = if (isBold) DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            )
            else DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start,
        )

        Text(
            text = value,
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.End,
        )
    }
}

@Composable
fun OrderDetailAddressesSection(
    onTriggerEvent: (GuestOrderDetailEvent) -> Unit,
    shippingModel: AddressUiModel?,
    billingModel: AddressUiModel?,
    isEditable: Boolean?
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 24dp spacers put equal gaps above and below the heading and between the two address
        // columns.
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = localRemote("shipment.info"),
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(24.dp))

        OrderDetailAddressColumn(
            addressTitle = localRemote("shipping.address"),
            phoneTitle = localRemote("phone.number"),
            updateButtonText = localRemote("order.update.address.update.text"),
            onUpdateButtonClick = remember(onTriggerEvent) {
                { onTriggerEvent(GuestOrderDetailEvent.UpdateAddress(OrderAddressTypeEnum.SHIPPING)) }
            },
            addressUiModel = shippingModel,
            modifyAddressEnable = isEditable
        )

        Spacer(modifier = Modifier.height(24.dp))

        OrderDetailAddressColumn(
            addressTitle = localRemote("billing.address"),
            phoneTitle = localRemote("phone.number"),
            updateButtonText = localRemote("order.update.address.update.text"),
            onUpdateButtonClick = remember(onTriggerEvent) {
                { onTriggerEvent(GuestOrderDetailEvent.UpdateAddress(OrderAddressTypeEnum.BILLING)) }
            },
            addressUiModel = billingModel,
            modifyAddressEnable = isEditable
        )
    }
}
