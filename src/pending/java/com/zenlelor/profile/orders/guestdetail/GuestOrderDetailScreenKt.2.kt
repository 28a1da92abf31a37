/*
 * Renders parts of a guest order detail screen: a label/value row for payment figures, and a
 * section that stacks the shipping and billing addresses under a localized heading. Taps on an
 * address update go to the caller only as GuestOrderDetailEvent.UpdateAddress values that carry
 * the address type, so these composables hold no state of their own. Strings come from localRemote
 * keys, and colors come from localColorsPalette during composition.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.model.AddressUiModel
import com.zenlelor.profile.orders.model.OrderAddressTypeEnum
import com.zenlelor.theme.localColorsPalette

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
            title = localRemote("shipping.address"),
            phoneLabel = localRemote("phone.number"),
            updateText = localRemote("order.update.address.update.text"),
            onUpdate = remember(onTriggerEvent) {
                { onTriggerEvent(GuestOrderDetailEvent.UpdateAddress(OrderAddressTypeEnum.SHIPPING)) }
            },
            model = shippingModel,
            isEditable = isEditable
        )

        Spacer(modifier = Modifier.height(24.dp))

        OrderDetailAddressColumn(
            title = localRemote("billing.address"),
            phoneLabel = localRemote("phone.number"),
            updateText = localRemote("order.update.address.update.text"),
            onUpdate = remember(onTriggerEvent) {
                { onTriggerEvent(GuestOrderDetailEvent.UpdateAddress(OrderAddressTypeEnum.BILLING)) }
            },
            model = billingModel,
            isEditable = isEditable
        )
    }
}
