/*
 * Builds the payment section of checkout as a titled, bordered list that draws one view for each
 * supported payment kind found in paymentTypeList. Each kind is looked up by its PaymentTypesEnum
 * id, and the order of those lookups fixes the order on screen. Some kinds also need an active
 * flag or a state flag before they draw. All views share the same CheckoutState and send user
 * actions back through onTriggerEvent. While checkoutState reports that payment info is loading, a
 * translucent layer is stacked over the list. PaymentMethodHeaderView is the shared radio, label
 * and logo row that selects a payment type.
 */
package com.zenlelor.checkout.checkout.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.component.paymentTypeViews.PayFreeView
import com.zenlelor.checkout.checkout.component.paymentTypeViews.PaymentOnDelivery
import com.zenlelor.checkout.checkout.component.paymentTypeViews.egypt.PayTabsCreditCart
import com.zenlelor.checkout.checkout.component.paymentTypeViews.egypt.installementPayment.InstallmentsPayments
import com.zenlelor.checkout.checkout.component.paymentTypeViews.iraq.PaymentCraftGateCreditCard
import com.zenlelor.checkout.checkout.component.paymentTypeViews.kazakhstan.AlfaBankView
import com.zenlelor.checkout.checkout.component.paymentTypeViews.kazakhstan.CraftgateKaspi
import com.zenlelor.checkout.checkout.component.paymentTypeViews.kazakhstan.PayBoxView
import com.zenlelor.checkout.checkout.component.paymentTypeViews.morocco.AlbarakaView
import com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye.OtherPayments
import com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye.PaymentCreditCard
import com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye.SavedCardView
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.checkout.model.getAcceptedList
import com.zenlelor.checkout.checkout.model.getCompayList
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun PaymentInfo(
    checkoutState: CheckoutState,
    paymentTypeList: List<PaymentType>,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    subPaymentPayOnDeliveryYPosition: (Int) -> Unit,
    subPaymentCreditCardYPosition: (Int) -> Unit,
    subPaymentSavedCardYPosition: (Int) -> Unit,
    bringIntoViewRequester: BringIntoViewRequester,
    modifier: Modifier = Modifier
) {
    // The bottom padding and full width come after the caller's modifier, so they add to whatever
    // the caller passed in.
    Column(modifier = modifier.padding(bottom = 8.dp).fillMaxWidth()) {
        // The section title is read through localRemote with a fixed key, not written out in the
        // code.
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = localRemote("payment.info"),
            fontSize = 12.sp,
            style = DefactoTypography.current.w500,
            color = LocalColorsPalette.current.textDefaultBlack,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The Box exists only so that the loading layer further down can be stacked on top of the
        // bordered Column.
        Box(modifier = Modifier
            .fillMaxWidth()
        ) {
            // The border turns to the error color only when isPaymentTypeOk is exactly false. Both
            // null and true give softGray, so the box looks normal until validation has actually
            // failed.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .background(Color.White)
                    .border(
                        width = 0.5.dp,
                        color = if (checkoutState.checkoutValidationStateByOrder.isPaymentTypeOk == false) {
                            LocalColorsPalette.current.errorDefault
                        } else {
                            LocalColorsPalette.current.softGray
                        },
                        shape = RectangleShape
                    )
            ) {
                // Saved cards appear only when a REGISTERED_CARDS entry exists and at least one of
                // the HepsiPay or Lidio visibility flags holds. If both flags fail, nothing is
                // drawn for this entry.
                paymentTypeList.find { it.id == PaymentTypesEnum.REGISTERED_CARDS.value }?.let { paymentTypeSavedCard ->
                    if (checkoutState.savedCard.hepsiPayConfigs?.isHepsiPayVisible
                            .safeGetFalse()
                        || checkoutState.savedCard.lidioConfig.isLidioVisible.safeGetFalse()
                    ) {
                        // The error color is worked out here with the same rule as the outer
                        // border, so the saved-card view and the frame stay in step.
                        SavedCardView(
                            checkoutState = checkoutState,
                            paymentType = paymentTypeSavedCard,
                            onTriggerEvent = onTriggerEvent,
                            borderColor = if (checkoutState.checkoutValidationStateByOrder.isPaymentTypeOk == false) {
                                LocalColorsPalette.current.errorDefault
                            } else {
                                LocalColorsPalette.current.softGray
                            },
                            paymentYPosition = subPaymentSavedCardYPosition,
                        )
                    }
                }
                // find returns the first entry with a matching id. If the same id appears twice in
                // the list, only one view is drawn for it.
                paymentTypeList.find { it.id == PaymentTypesEnum.CREDIT_CARD.value }?.let {
                    PaymentCreditCard(
                        state = checkoutState,
                        paymentType = it,
                        onTriggerEvent = onTriggerEvent,
                        paymentYPosition = subPaymentCreditCardYPosition,
                    )
                }
                // PayFreeView draws whenever its id is present, with no extra flag check.
                paymentTypeList.find { it.id == PaymentTypesEnum.PAY_FREE.value }?.let {
                    PayFreeView(
                        checkoutState = checkoutState,
                        paymentType = it,
                        onTriggerEvent = onTriggerEvent,
                    )
                }

                paymentTypeList.find { it.id == PaymentTypesEnum.ALBARAKA_MOROCCO.value }
                    ?.let { paymentType ->
                        AlbarakaView(
                            paymentType = paymentType,
                            onTriggerEvent = onTriggerEvent,
                        )
                    }
                // This id and QNB_ALAHLI below are both drawn by PayTabsCreditCart, and each gets
                // its own PaymentType.
                paymentTypeList.find { it.id == PaymentTypesEnum.PAY_TABS_CREDIT_CARD.value }
                    ?.let { paymentType ->
                        PayTabsCreditCart(
                            paymentType = paymentType,
                            onTriggerEvent = onTriggerEvent
                        )
                    }
                paymentTypeList.find { it.id == PaymentTypesEnum.QNB_ALAHLI.value }
                    ?.let { paymentType ->
                        PayTabsCreditCart(
                            paymentType = paymentType,
                            onTriggerEvent = onTriggerEvent
                        )
                    }

                // PAY_BOX, CRAFTGATE_ALFA_BANK and CRAFT_GATE_KASPI draw only when the entry's own
                // isActive flag holds.
                paymentTypeList.find { it.id == PaymentTypesEnum.PAY_BOX.value }
                    ?.let { paymentType ->
                        if (paymentType.isActive.safeGetFalse()) {
                            PayBoxView(
                                checkoutState = checkoutState,
                                paymentType = paymentType,
                                onTriggerEvent = onTriggerEvent
                            )
                        }
                    }

                // Pay on delivery is gated by checkoutState.isPayOnDeliveryVisible, not by the
                // entry's isActive flag.
                paymentTypeList.find { it.id == PaymentTypesEnum.ON_DELIVERY.value }
                    ?.let {
                        if (checkoutState.isPayOnDeliveryVisible().safeGetFalse()) {
                            PaymentOnDelivery(
                                checkoutState = checkoutState,
                                paymentType = it,
                                onTriggerEvent = onTriggerEvent
                            )
                        }
                    }

                // This view reports its position through the same subPaymentCreditCardYPosition
                // callback as PaymentCreditCard. If both ids are present, both send their
                // positions through that one callback.
                paymentTypeList.find { it.id == PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD.value }
                    ?.let {
                        PaymentCraftGateCreditCard(
                            state = checkoutState,
                            paymentType = it,
                            onTriggerEvent = onTriggerEvent,
                            paymentYPosition = subPaymentCreditCardYPosition,
                        )
                    }

                paymentTypeList.find { it.id == PaymentTypesEnum.CRAFTGATE_ALFA_BANK.value }
                    ?.let {
                        if (it.isActive.safeGetFalse()) {
                            AlfaBankView(
                                checkoutState = checkoutState,
                                paymentType = it,
                                onTriggerEvent = onTriggerEvent
                            )
                        }
                    }

                paymentTypeList.find { it.id == PaymentTypesEnum.CRAFT_GATE_KASPI.value }
                    ?.let {
                        if (it.isActive.safeGetFalse()) {
                            CraftgateKaspi(
                                checkoutState = checkoutState,
                                paymentType = it,
                                onTriggerEvent = onTriggerEvent
                            )
                        }
                    }

                (paymentTypeList.getAcceptedList() + paymentTypeList.getCompayList()).apply {
                    // The group holds the getAcceptedList entries first, then the getCompayList
                    // entries. OtherPayments is skipped entirely when the combined list is empty,
                    // and it also receives bringIntoViewRequester.
                    if (this.isNotEmpty()) {
                        OtherPayments(checkoutState, this, onTriggerEvent, bringIntoViewRequester)
                    }
                }

                // Installment options come from checkoutState rather than from paymentTypeList. A
                // null list and an empty list both skip the view.
                checkoutState.getEgyptInstallmentPayments()?.let {
                    if (it.isNotEmpty())
                        InstallmentsPayments(
                            checkoutState = checkoutState,
                            paymentTypeList = it,
                            onTriggerEvent = onTriggerEvent,
                        )
                }

            }
            // matchParentSize makes the layer cover the whole Box, including the 16dp side gutters
            // outside the border. It sits on top because it is declared after the Column.
            if (checkoutState.loadingStates.isPaymentInfo) {
                // Blocks interaction with the payment options while loading
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(Color.White.copy(alpha = 0.7f))
                        .pointerInput(Unit) {
                            // The endless wait keeps the handler alive for as long as the layer is
                            // shown. Because the key is Unit, recomposition does not restart it.
                            awaitPointerEventScope {
                                while (true) {
                                    awaitPointerEvent()
                                }
                            }
                        }
                )
            }
        }
    }

}

/**
 * Draws the selectable header row for one payment type. Tapping the row and tapping the radio both
 * send the same OnPaymentTypeSelect event. The radio's state comes from paymentType.isSelected(),
 * so it changes only when the handler produces an updated PaymentType.
 */
@Composable
internal fun PaymentMethodHeaderView(
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit,

) {
    Row(
        modifier = Modifier
            .background(Color.White)
            .safeClickable {
                onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio is drawn at 18dp with an inner radius of 14dp and a 1dp outer stroke.
        CustomRadioButtonM3(
            selected = paymentType.isSelected,
            modifier = Modifier.size(18.dp),
            onClick = {
                onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
            },
            size = 18.dp,
            dotSize = 14.dp,
            strokeWidth = 1.dp
        )

        Spacer(modifier = Modifier.width(10.dp))

        // The type's name is used as a lookup key for localRemote, like the title key above. It is
        // limited to one line so that long names cannot push the logo onto a new line.
        Text(
            modifier = Modifier,
            text = localRemote(paymentType.name.safeGet()),
            fontSize = 14.sp,
            style = DefactoTypography.current.w400,
            color = Color.Unspecified,
            maxLines = 1
        )

        // The logo is drawn only when logoUrl is present. fillMaxSize(0.1f) takes a tenth of the
        // space the Row offers it in each direction. The empty contentDescription keeps the image
        // out of accessibility reading.
        paymentType.logoUrl?.let {
            DefactoAsyncImage(
                modifier = Modifier.fillMaxSize(0.1f),
                model = it,
                contentDescription = ""
            )
        }
    }
}

/**
 * The preview uses a default CheckoutState and callbacks that do nothing. Both samples share the
 * id "1", so any lookup that matches that id always returns the first sample. Both samples also
 * have isActive false, so the views gated on that flag stay hidden for them.
 */
@Preview(showBackground = true)
@Composable
fun PaymentInfoPreview() {

    val paymentTypes = listOf(
        PaymentType(
            id = "1",
            paymentTypeName = "Kredi Kartı",
            isOpenUrlInApp = false,
            logoUrl = "",
            name = "Kredi Kartı",
            orderNumber = 1,
            defaultInstallmentId = "111111",
            webViewUrl = "111",
            paymentType = PaymentTypesEnum.CREDIT_CARD,
            isActive = false
        ),
        PaymentType(
            id = "1",
            paymentTypeName = "Kapıda",
            isOpenUrlInApp = false,
            logoUrl = "",
            name = "Kapıda Ödeme",
            orderNumber = 1,
            defaultInstallmentId = "22222",
            webViewUrl = "222",
            paymentType = PaymentTypesEnum.ON_DELIVERY,
            isActive = false
        )
    )

    PaymentInfo(
        checkoutState = CheckoutState(),
        paymentTypeList = paymentTypes,
        onTriggerEvent = {},
        subPaymentPayOnDeliveryYPosition = {},
        subPaymentCreditCardYPosition = {},
        subPaymentSavedCardYPosition = {},
        bringIntoViewRequester = BringIntoViewRequester(),
        modifier = Modifier
    )
}
