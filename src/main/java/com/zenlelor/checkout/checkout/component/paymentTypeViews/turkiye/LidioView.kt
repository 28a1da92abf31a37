/*
 * Renders the Lidio saved-card section of the checkout payment list with Jetpack Compose.
 * LidioView reads the savedCard part of CheckoutState and picks what to show: a compact banner
 * with a "use" link, the selected card's row, or both. When HepsiPay linking applies, it can also
 * add a HepsiPay prompt below. None of these composables keep their own state; every tap goes up
 * as a CheckoutEvent through onTriggerEvent, and the views redraw from whatever new CheckoutState
 * the caller passes in.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.component.CardPointView
import com.zenlelor.checkout.checkout.component.InstallmentOptionsUI
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.checkout.R
import com.zenlelor.features.common.R as commonR
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.theme.LocalColorsPalette

@Composable
internal fun LidioView(
    checkoutState: CheckoutState,
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    viewHeight: Int? = null
) {
    // Sixteen dp of side padding is applied once here, so the nested views add only their own
    // inner padding.
    Column(
        modifier = Modifier.fillMaxWidth().padding(
            start = 16.dp,
            end = 16.dp
        )
    ) {
        // The two checks are separate ifs, not an if/else, so when both flags hold the banner and
        // the connected card row appear together, banner first.
        if (checkoutState.savedCard.lidioConfig.hasCardNeedOtp.safeGetFalse()) {
            LidioNotConnectedView(
                onTriggerEvent = onTriggerEvent,
                viewHeight = viewHeight
            )
        }

        if (checkoutState.savedCard.lidioConfig.hasCardS.safeGetFalse()) {
            // The connected row and the HepsiPay prompt are only reached when the selected saved
            // card is a MobilExpress card; any other selected type leaves this branch empty even
            // when hasCardS holds.
            if(checkoutState.savedCard.selectedSavedCard?.savedCardType ==SavedCardTypeEnum.MobilExpress)
            {
                LidioConnectedView(
                    checkoutState = checkoutState,
                    paymentType = paymentType,
                    onTriggerEvent = onTriggerEvent
                )
                if(checkoutState.hepsiPayLinkEnabled){
                    // alreadyLinked?.not() == true only passes when alreadyLinked is exactly
                    // false. With hasStoreCard true and alreadyLinked null, the comparison is null
                    // == true, which is false, so no prompt is shown.
                    if(checkoutState.savedCard.hepsiPayConfigs?.hasStoreCard.safeGetFalse() && checkoutState.savedCard.hepsiPayConfigs?.alreadyLinked?.not() == true)
                    {
                        val filteredCards = checkoutState.savedCard.savedCardList?.filter { it.savedCardType == SavedCardTypeEnum.MobilExpress }
                        // The prompt also needs at least one MobilExpress card in the list; a null
                        // or empty list skips it along with its spacer.
                        if(filteredCards?.isNotEmpty() == true) {
                            Spacer(modifier = Modifier.height(16.dp))
                            HepsiPayNotConnectedView(
                                onTriggerEvent = onTriggerEvent,
                            )
                        }

                    }
                }
            }
        }
    }
}

@Composable
internal fun LidioNotConnectedView(
    onTriggerEvent: (CheckoutEvent) -> Unit = {},
    viewHeight: Int? = null
) {
    // With viewHeight = 56 the row is 56 dp tall and fills the width. With no viewHeight it falls
    // back to 42 dp and only as wide as its content.
    Row(
        modifier = Modifier
            .then(
                viewHeight?.let {
                    Modifier
                        .height(it.dp)
                        .fillMaxWidth()
                } ?: Modifier.height(42.dp)
            ).background(LocalColorsPalette.current.black200)
            .padding(start = 12.dp, end = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_lidio_checkout),
                    contentDescription = "ic_lidio_checkout",
                    modifier = Modifier.height(10.dp).wrapContentSize()
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = localRemote("savedcards.select.item.description"),
                    style = DefactoTypography.current.w400,
                    fontSize = 11.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

        }
        // The weighted spacer takes all leftover width, pushing the "use" link to the row's right
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier.safeClickable(3000L) {
                onTriggerEvent(CheckoutEvent.OnLidioUseClick)
            }.height(42.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = localRemote("use"),
                style = DefactoTypography.current.w400,
                fontSize = 14.sp,
                textDecoration = TextDecoration.Underline,
                maxLines = 1
            )
        }

    }
}

@Composable
internal fun LidioConnectedView(
    checkoutState: CheckoutState,
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    // Read once here so the texts, the card image and the chevron row all describe the same card.
    val selectedSavedCard = checkoutState.savedCard.selectedSavedCard
    Column {
        // The interaction source is remembered so it survives recomposition. Together with
        // indication = null, tapping the row shows no ripple.
        val source = remember { MutableInteractionSource() }
        // The whole bordered row is one tap target that sends OnSaveCardOpenModalClick, with the
        // chevron at its end as the only visual hint.
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(Color.White)
                .border(
                    width = 1.dp,
                    LocalColorsPalette.current.black200
                )
                .padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 8.dp)
                .clickable(
                    interactionSource = source,
                    indication = null
                ) {
                    onTriggerEvent(CheckoutEvent.OnSaveCardOpenModalClick)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = selectedSavedCard?.bankName.safeGet(),
                        style = DefactoTypography.current.w400,
                        fontSize = 14.sp,
                        maxLines = 1
                    )

                    // Last six characters of the masked card number
                    Text(
                        text = " - " + selectedSavedCard?.maskedCardNumber?.substring(selectedSavedCard.maskedCardNumber.length - 6),
                        fontSize = 12.sp,
                        style = DefactoTypography.current.w400,
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(
                        painter = painterResource(R.drawable.ic_lidio_checkout),
                        contentDescription = "hepsipay_checkout",
                        modifier = Modifier.height(12.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = localRemote("savedcards.select.item.description"),
                        fontSize = 10.sp,
                        style = DefactoTypography.current.w400,
                        maxLines = 1
                    )
                }

            }

            Spacer(modifier = Modifier.weight(1f))
            // The card image is drawn only when cardImageByBinNumber is not 0, so a 0 resource id
            // never reaches painterResource; the non-null assertion below relies on this check.
            if (selectedSavedCard?.cardImageByBinNumber.safeGet() != 0) {
                Image(
                    painter = painterResource(selectedSavedCard!!.cardImageByBinNumber),
                    contentDescription = "getCardImageByBinNumber",
                    modifier = Modifier.width(35.dp)
                )
            }

            Image(
                painter = painterResource(commonR.drawable.ic_chevron_down_common_17dp),
                contentDescription = "ic_chevron_down_common_17dp",
                modifier = Modifier.size(20.dp)
            )


        }

        // The MobilExpress check is repeated here, so the card-point controls stay hidden if this
        // composable is called for another card type. They also need the card point itself to
        // report visible. Use, cancel and typed-amount changes each become their own
        // CheckoutEvent.
        if (checkoutState.savedCard.selectedSavedCard?.savedCardType == SavedCardTypeEnum.MobilExpress && checkoutState.savedCard.cardPoint.isCardPointVisible) {
            CardPointView(
                model = checkoutState.savedCard.cardPoint,
                onCardPointUseClick = { onTriggerEvent(CheckoutEvent.OnSavedCardPointUseClick) },
                onCardPointCancelClick = { onTriggerEvent(CheckoutEvent.OnSavedCardPointCancelClick) },
                onCardPointAmountChange = {
                    onTriggerEvent(CheckoutEvent.OnSavedCardPointAmountChange(it))
                }
            )
        }
    }
    // This call sits after the Column, so its output goes into the caller's layout; inside
    // LidioView it stacks below the card row. It is shown only when the selected card has one or
    // more installments, and choosing one sends OnSelectHepsiPayInstallment with the chosen item.
    if(checkoutState.savedCard.selectedSavedCard?.savedCardInstallments?.size.safeGet() > 0){
        InstallmentOptionsUI(list=checkoutState.savedCard.selectedSavedCard?.savedCardInstallments,onTriggerEvent = onTriggerEvent,onInstallmentSelect = {onTriggerEvent(CheckoutEvent.OnSelectHepsiPayInstallment(it))})
    }
}
