/*
 * Renders the installment-payment part of checkout: a clickable header row with a radio button and
 * a localized title, and below it the installment providers, which fade in while the header is
 * selected. Selection lives in checkoutState.isInstallmentPaymentHeaderSelected. The composable
 * never changes it directly; it sends OnInstallmentPaymentHeaderClick through onTriggerEvent and
 * redraws when the caller passes new state. Each entry of paymentTypeList is routed by its
 * paymentType to a provider view, which gets the same callback.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.egypt.installementPayment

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * Output depends only on these arguments, so expanding or collapsing needs the caller's event
 * handler to update checkoutState and recompose.
 */
@Composable
fun InstallmentsPayments(
    checkoutState: CheckoutState,
    paymentTypeList: List<PaymentType>,
    onTriggerEvent: (CheckoutEvent) -> Unit,
) {
    // The 16dp bottom padding appears only while selected, leaving room under the expanded list;
    // collapsed, the section ends at the header.
    Column(
        modifier = Modifier.padding(
            bottom = if (checkoutState.isInstallmentPaymentHeaderSelected) 16.dp else 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //header
        Row(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(50.dp)
                .safeClickable {
                    // The whole header row is tappable, and the radio button sends the same event,
                    // so both targets toggle identically.
                    onTriggerEvent(CheckoutEvent.OnInstallmentPaymentHeaderClick)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The value is used for both the radio's modifier size and its size argument, which
            // keeps them equal.
            val imageSize = 18.dp

            //Radio button
            CustomRadioButtonM3(
                checkoutState.isInstallmentPaymentHeaderSelected,
                Modifier.size(imageSize),
                { onTriggerEvent(CheckoutEvent.OnInstallmentPaymentHeaderClick) },
                imageSize,
                1.dp,
                14.dp
            )

            Spacer(modifier = Modifier.width(10.dp))

            Text(
                text = localRemote("payments.installments.title"),
                color = localColorsPalette.current.textDefaultBlack,
                fontSize = 14.sp,
                maxLines = 1,
                style = DefactoTypography.current.w500
            )
        }

        //types
        AnimatedVisibility(
            modifier = Modifier.padding(horizontal = 16.dp),
            visible = checkoutState.isInstallmentPaymentHeaderSelected,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The list stays composed while the fade driven by the flag runs.
            run {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Providers render in list order, so a duplicate entry renders twice; entries
                    // of any other payment type render nothing.
                    paymentTypeList.forEachIndexed { _, paymentType ->
                        when (paymentType.paymentType) {
                            // For example, an entry whose paymentType is PAY_TABS_VALU goes to
                            // ValUView with that entry and the event callback.
                            PaymentTypesEnum.PAY_TABS_VALU -> {
                                ValUView(paymentType, onTriggerEvent)
                            }

                            PaymentTypesEnum.PAY_TABS_SOUHOOLA -> {
                                SouhoolaView(paymentType, onTriggerEvent)
                            }

                            PaymentTypesEnum.PAY_TABS_NBE -> {
                                NBEView(paymentType, onTriggerEvent)
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }
}
