/*
 * Shows a collapsible group of alternative payment options in checkout. A header row with a radio
 * button sits on top; when checkoutState reports the header as selected, it expands to show one
 * view per accepted payment type and an optional Compay view. Both the row and the radio send the
 * same header-click event through onTriggerEvent. Whether the group is open comes back only
 * through checkoutState, so the composable keeps no state of its own. Every child view gets the
 * same callback, so all their events reach one handler.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.checkout.model.getAcceptedList
import com.zenlelor.checkout.checkout.model.getCompayList
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * paymentTypeList is passed unfiltered. getAcceptedList and getCompayList each take their own
 * share of it. bringIntoViewRequester is used only by CompayView.
 */
@Composable
fun OtherPayments(
    checkoutState: CheckoutState,
    paymentTypeList: List<PaymentType>,
    onTriggerEvent: (event: CheckoutEvent) -> Unit,
    bringIntoViewRequester: BringIntoViewRequester
) {
    // The 16dp bottom gap is added only while the group is expanded, so a collapsed group sits
    // flush with whatever follows.
    Column (
        modifier = Modifier
            .padding(bottom = if (checkoutState.isOtherPaymentHeaderSelected) 16.dp else 0.dp)
    ){
        // The whole 50dp row is tappable and sends the same event as the radio button. Tapping the
        // label or the radio therefore behaves the same.
        Row (
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .height(50.dp)
                .safeClickable(
                    onClick = {
                        onTriggerEvent.invoke(CheckoutEvent.OnOtherPaymentHeaderClick)
                    }
                )
                .focusTarget(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ){
            // The radio is driven by checkoutState rather than local state, so it changes only
            // after the event handler updates the state. Its outer box is 18dp and its inner
            // selected mark is 14dp.
            CustomRadioButtonM3(
                selected = checkoutState.isOtherPaymentHeaderSelected,
                modifier = Modifier.size(18.dp),
                onClick = {
                    onTriggerEvent.invoke(CheckoutEvent.OnOtherPaymentHeaderClick)
                },
                size = 18.dp,
                strokeWidth = 1.dp,
                dotSize = 14.dp,
            )

            Spacer(modifier = Modifier.width(10.dp))
            // The label weight depends on the pay-on-delivery selection, not on this header. It
            // uses w400 when pay on delivery is reported selected and w500 otherwise.
            Text(
                text = localRemote("payment.digitalPayment.title"),
                maxLines = 1,
                style = if (checkoutState.payOnDelivery.isPayOnDeliverySelected.safeGetFalse()){
                    DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.textDefaultBlack,
                        fontSize = 12.sp
                    )
                } else {
                    DefactoTypography.current.w500.copy(
                        color = localColorsPalette.current.textDefaultBlack,
                        fontSize = 12.sp
                    )
                }
            )
        }

        // The fade animates only the expanded content. The header row above stays visible in both
        // states.
        AnimatedVisibility(
            visible = checkoutState.isOtherPaymentHeaderSelected,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The list stays composed while the exit fade runs after the header is deselected.
            run {
                Column {
                    // Views appear in the order that getAcceptedList returns them. The when maps
                    // each enum value to its own view; any other type falls to the empty branch
                    // and renders nothing. For example, a list holding TEQPAY_PAPARA and an
                    // unmapped type shows only PaparaView.
                    paymentTypeList.getAcceptedList().forEach {
                        when (it.paymentType){
                            PaymentTypesEnum.TEQPAY_VODAFONE -> { VodafoneView(it, onTriggerEvent) }
                            PaymentTypesEnum.TEQPAY_GARANTI -> { GarantiView(it, onTriggerEvent) }
                            PaymentTypesEnum.TEQPAY_SODEXO -> { SodexoView(it, onTriggerEvent) }
                            PaymentTypesEnum.TEQPAY_HASO -> { HasoView(it, onTriggerEvent) }
                            PaymentTypesEnum.TEQPAY_PAPARA -> { PaparaView(it, onTriggerEvent) }
                            PaymentTypesEnum.PAYCELL_INVOICE -> { PaycellInvoiceView(it, onTriggerEvent) }
                            PaymentTypesEnum.TEQPAY_ZIP -> { ZipView(it, onTriggerEvent) }
                            PaymentTypesEnum.TEQPAY_JUZDAN -> { JuzdanView(it, onTriggerEvent) }
                            PaymentTypesEnum.SET_CARD -> { SetCardView(it, onTriggerEvent) }
                            PaymentTypesEnum.PAYCELL_CREDIT -> { PaycellCreditView(it, onTriggerEvent) }
                            else -> {}
                        }
                    }

                    // Compay types are grouped into a single CompayView instead of one view each.
                    // The view is skipped entirely when none are present. It also receives the
                    // full state and the requester, which the other payment views do not get.
                    val compayList = paymentTypeList.getCompayList()
                    if (compayList.isNotEmpty()){
                        CompayView(
                            checkoutState = checkoutState,
                            onTriggerEvent = onTriggerEvent,
                            compayList = compayList,
                            bringIntoViewRequester = bringIntoViewRequester,
                        )
                    }

                }
            }
        }
    }
}
