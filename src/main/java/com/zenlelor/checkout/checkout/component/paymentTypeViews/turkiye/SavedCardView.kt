/*
 * Renders the saved-card payment option for the Türkiye checkout: a tappable header row with a
 * radio button and label, and a fading panel beneath it. Selection lives in CheckoutState: the
 * header and the radio both only send OnSavedCardPaymentHeaderClick, and the same
 * isSavedCardsPaymentSelected flag then drives the radio's checked look, the panel's visibility
 * and the divider's spacing. When expanded, the panel shows the HepsiPay and Lidio sub-views, each
 * gated by its own visibility config.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * Holds no state of its own, so it redraws from checkoutState after the caller handles the event;
 * borderColor is forwarded only to HepsiPayView.
 */
@Composable
fun SavedCardView(
    checkoutState: CheckoutState,
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    borderColor: Color,
    paymentYPosition: (Int) -> Unit
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .height(50.dp)
                .safeClickable { onTriggerEvent(CheckoutEvent.OnSavedCardPaymentHeaderClick) }
                .onGloballyPositioned {
                    // Runs after each layout pass and reports the header's top edge, in pixels
                    // relative to its parent. For example, a header laid out 120px below the
                    // parent's top passes 120. This lets the caller know where this option sits.
                    paymentYPosition(it.boundsInParent().top.toInt())
                }
        ) {
            // Tapping the radio sends the same event as tapping the row, so both targets behave
            // identically; its checked state mirrors the flag that opens the panel below.
            CustomRadioButtonM3(
                checkoutState.savedCard.isSavedCardsPaymentSelected.safeGetFalse(),
                Modifier
                    .size(18.dp),
                onClick = {
                    onTriggerEvent(CheckoutEvent.OnSavedCardPaymentHeaderClick)
                },
                size = 18.dp,
                strokeWidth = 1.dp,
                dotSize = 14.dp
            )
        Spacer(modifier = Modifier.width(10.dp))

        Text(
            text = localRemote("registeredcard"),
            color = localColorsPalette.current.textDefaultBlack,
            style = DefactoTypography.current.w500,
            fontSize = 12.sp,
            maxLines = 1
        )

        // Takes up the leftover width of the 50dp-high row so the label stays pinned beside the
        // radio on the start side.
        Spacer(Modifier.weight(1f))
    }

    // The fade in and out follows the selection flag.
    AnimatedVisibility(
        visible = checkoutState.savedCard.isSavedCardsPaymentSelected.safeGetFalse(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Eğer ödeme kartları açıksa HepsiPay/Lidio alternatiflerini göster
        run {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // HepsiPay varsa ve aktifse göster (hepsiPayConfigs.isHepsiPayVisible)
                if (checkoutState.savedCard.hepsiPayConfigs?.isHepsiPayVisible.safeGetFalse()) {
                    HepsiPayView(
                        checkoutState = checkoutState,
                        paymentType = paymentType,
                        onTriggerEvent = onTriggerEvent,
                        color = borderColor
                    )
                }
                // Lidio varsa ve aktifse göster (lidioConfig.isLidioVisible)
                if (checkoutState.savedCard.lidioConfig.isLidioVisible) {
                    LidioView(
                        checkoutState = checkoutState,
                        paymentType = paymentType,
                        onTriggerEvent = onTriggerEvent
                    )
                }
            }
        }
    }
    }
    // Sits below the whole option; its 16dp top gap appears only while the panel is expanded,
    // separating it from the sub-views, and drops to 0dp when the option is collapsed.
    HorizontalDivider(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = if (checkoutState.savedCard.isSavedCardsPaymentSelected.safeGetFalse()) 16.dp else 0.dp,
                end = 16.dp,
                bottom = 0.dp,
            ),
        thickness = 1.dp,
        color = localColorsPalette.current.borderColor
    )
}
