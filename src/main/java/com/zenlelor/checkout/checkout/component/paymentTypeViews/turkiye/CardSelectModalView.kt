/*
 * Renders a full-height bottom sheet where the shopper picks one of their saved cards during
 * checkout, reading everything from CheckoutState and never changing it directly.
 * CardSelectModalView draws a header, then one CardSelectItemView per saved card, then an optional
 * Lidio block and an optional HepsiPay link prompt. Every user action leaves as a CheckoutEvent
 * through onTriggerEvent. The next state then sets card.isSelected, which controls which row is
 * highlighted.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.CardModel
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardSelectModalView(
    checkoutState: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    orderedPaymentTypeList: List<PaymentType>
) {
    // A remembered scope is needed because sheetState.hide() is a suspend call; the scope is
    // cancelled when the sheet leaves composition.
    val scope: CoroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scrimColor = Color.Black.copy(alpha = 0.7f)

    // On dismissal the sheet animates closed and OnCloseSavedCardSelectModal is sent, so the state
    // holder learns the modal was closed; dragHandle = {} removes the default handle.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch { sheetState.hide() }
            onTriggerEvent(CheckoutEvent.OnCloseSavedCardSelectModal)
        },
        sheetState = sheetState,
        shape = androidx.compose.ui.graphics.RectangleShape,
        scrimColor = scrimColor,
        dragHandle = {},
        ) {
        Column(
            modifier = Modifier
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = localRemote("savedcards.select.title"))

                Image(
                    painter = painterResource(
                        id = com.zenlelor.features.common.R.drawable.ic_chevron_up_common_24dp
                    ),
                    contentDescription = "ic_chevron_up_common_24dp"
                )
            }
            // A null savedCardList draws no rows; otherwise each card is drawn in list order.
            checkoutState.savedCard.savedCardList?.forEach {
                CardSelectItemView(it, onTriggerEvent, checkoutState)
            }
            // All three conditions must hold: the Lidio visibility flag, hasCardNeedOtp being true
            // (null counts as false via safeGetFalse), and a REGISTERED_CARDS entry somewhere in
            // the ordered list. LidioView then receives that REGISTERED_CARDS entry, wherever it is
            // ordered.
            if (checkoutState.savedCard.lidioConfig.isLidioVisible && checkoutState.savedCard.lidioConfig.hasCardNeedOtp.safeGetFalse() && orderedPaymentTypeList.firstOrNull { it.id == PaymentTypesEnum.REGISTERED_CARDS.value } != null) {
                LidioView(checkoutState, orderedPaymentTypeList.first { it.id == PaymentTypesEnum.REGISTERED_CARDS.value }, onTriggerEvent, 55)
                Spacer(modifier = Modifier.padding(bottom = 16.dp))
            }
            // The HepsiPay prompt needs four nested conditions: linking enabled, hasStoreCard true
            // (null configs count as false), alreadyLinked exactly false, and at least one
            // MobilExpress card. For example, alreadyLinked being null hides the prompt, just as
            // true does.
            if (checkoutState.hepsiPayLinkEnabled) {
                if (checkoutState.savedCard.hepsiPayConfigs?.hasStoreCard.safeGetFalse()) {
                    if (checkoutState.savedCard.hepsiPayConfigs?.alreadyLinked == false) {
                        // If savedCardList is null, the safe call yields null, isNullOrEmpty is
                        // true and the negation is false, so no prompt appears.
                        if (!checkoutState.savedCard.savedCardList?.filter { it.savedCardType == SavedCardTypeEnum.MobilExpress }
                                .isNullOrEmpty()) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                HepsiPayNotConnectedSecondView(onTriggerEvent = onTriggerEvent)
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
    }

}

/**
 * Draws one tappable card row; a tap anywhere in the column sends OnSavedCardSelect with this
 * card, and the highlight follows the card's isSelected flag.
 */
@Composable
fun CardSelectItemView(
    card: CardModel,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    checkoutState: CheckoutState
) {
    Column(
        modifier = Modifier
            .safeClickable {
                onTriggerEvent(CheckoutEvent.OnSavedCardSelect(card))
            }
    ) {
        // Modifier order sets the layout: the first padding leaves a gap outside the grey box, and
        // height and border apply to that 55dp box. The last padding insets the content inside the
        // border. A selected card gets a 1dp green border; others get a 0dp transparent one.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .background(Color(0xFFF4F4F5), RectangleShape)
                .height(55.dp)
                .border(
                    if (card.isSelected) 1.dp else 0.dp,
                    if (card.isSelected) LocalColorsPalette.current.textGreen else Color.Transparent,
                    RectangleShape
                )
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        card.bankName.safeGet(),
                        fontSize = 14.sp,
                        maxLines = 1,
                        style = DefactoTypography.current.w400
                    )
                    // Only the last four digits are shown behind a mask, so "1234" displays as " -
                    // **1234".
                    Text(
                        text = " - **${card.lastFourDigits}",
                        fontSize = 12.sp,
                        maxLines = 1,
                        style = DefactoTypography.current.w400
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Only HepsiPay cards get the HepsiPay logo; every other type, MobilExpress
                    // included, shows the Lidio logo.
                    Image(
                        painter = painterResource(
                            id = if (card.savedCardType == SavedCardTypeEnum.HepsiPay)
                                com.zenlelor.features.checkout.R.drawable.ic_hepsipay_checkout
                            else com.zenlelor.features.checkout.R.drawable.ic_lidio_checkout
                        ),
                        contentDescription = "hepsipay_checkout",
                        modifier = Modifier
                            .height(12.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        modifier = Modifier,
                        text = localRemote("savedcards.select.item.description"),
                        fontSize = 9.sp,
                        maxLines = 1,
                        style = DefactoTypography.current.w400
                    )
                }
            }
            // The weighted spacer takes the leftover width, pushing the card-brand image to the
            // row's right edge.
            Spacer(modifier = Modifier.weight(1f))
            // Zero means no brand drawable was resolved; 0 is never a valid Android resource id,
            // so painterResource would fail on it.
            if (card.cardImageByBinNumber != 0) {
                Image(
                    painter = painterResource(id = card.cardImageByBinNumber),
                    contentDescription = "getCardImageByBinNumber",
                    modifier = Modifier.width(40.dp)
                )
            }

        }
    }
}
