/*
 * Renders the saved-card area for the HepsiPay payment option during checkout, choosing what to
 * show from CheckoutState. HepsiPayView is the entry point. It shows either the not-connected
 * prompt or the connected card row, each gated on the saved-card configuration.
 * HepsiPayConnectedView then stacks optional pieces under the selected card: an info note, the
 * wallet switch, card points and installment options. None of these composables hold checkout
 * state of their own; every user action is sent upward through onTriggerEvent as a CheckoutEvent,
 * and the screen only changes when a new CheckoutState arrives. Text comes from localRemote keys,
 * so an absent key yields whatever localRemote returns for it.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.component.CardPointView
import com.zenlelor.checkout.checkout.component.InstallmentOptionsUI
import com.zenlelor.checkout.checkout.model.HepsiPayConfigs
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.checkout.model.SavedCard
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.DefactoSwitch
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun HepsiPayView(
    checkoutState: CheckoutState,
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    color: Color
) {

    // Both children share this column's 16dp side padding, so the banner and card row line up with
    // each other.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp
            )
    ) {
        // The prompt needs all four checks to pass: the link feature is enabled, hasStoreCard is
        // true, alreadyLinked is exactly false, and no saved card is of type MobilExpress. A null
        // alreadyLinked fails the == false test and hides the prompt. A null savedCardList passes,
        // because isNullOrEmpty accepts null. For example, a list holding only one HepsiPay card
        // filters to empty and passes.
        if (checkoutState.hepsiPayLinkEnabled && checkoutState.savedCard.hepsiPayConfigs?.hasStoreCard.safeGetFalse()
            && checkoutState.savedCard.hepsiPayConfigs?.alreadyLinked == false
            && checkoutState.savedCard.savedCardList?.filter { it.savedCardType == SavedCardTypeEnum.MobilExpress }
                .isNullOrEmpty()
        ) {
            HepsiPayNotConnectedView(onTriggerEvent = onTriggerEvent)
        }

        // This branch requires alreadyLinked to be true and the selected card to be a HepsiPay
        // card. The prompt above requires alreadyLinked == false, so the two branches never render
        // together.
        if (checkoutState.savedCard.hepsiPayConfigs?.alreadyLinked.safeGetFalse()
            && checkoutState.savedCard.selectedSavedCard?.savedCardType == SavedCardTypeEnum.HepsiPay
        ) {
            HepsiPayConnectedView(
                checkoutState = checkoutState,
                paymentType = paymentType,
                onTriggerEvent = onTriggerEvent
            )
        }
    }
}

/**
 * Preview Areas
 */

@Preview(showBackground = true)
@Composable
fun PreviewHepsiPayView() {
    // The sample PaymentType only satisfies the signature; neither HepsiPayView nor its children
    // read paymentType's fields.
    val paymentType = PaymentType(id = "1", name = "Kredi Kartı", isSelected = true, logoUrl = "",
        paymentTypeName = "Kredi Kartı", orderNumber = 1, defaultInstallmentId = "111111", webViewUrl = "111", isActive = true, isOpenUrlInApp = false)
    // The preview uses a default CheckoutState, so whether any branch appears depends entirely on
    // that state's defaults.
    HepsiPayView(CheckoutState(), paymentType, {}, Color.White)
}

@Composable
fun HepsiPayNotConnectedView(onTriggerEvent: (CheckoutEvent) -> Unit) {
    // A fixed 42dp strip holding the logo and texts on the left and the "use" action pushed to the
    // right edge.
    Row(
        modifier = Modifier
            .height(42.dp)
            .background(localColorsPalette.current.black200)
            .padding(start = 12.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // wrapContentSize after height(10.dp) lets the drawable keep its own aspect ratio
                // within the 10dp height.
                Image(
                    painter = painterResource(id = R.drawable.ic_hepsipay_checkout),
                    contentDescription = "hepsipay_checkout",
                    modifier = Modifier
                        .height(10.dp)
                        .wrapContentSize()
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = localRemote("savedcards.select.item.description"),
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = DefactoTypography.current.w400
                )
            }
            // The secondary line is drawn only when the remote text is non-empty; an empty value
            // would otherwise leave a blank highlighted row.
            if (localRemote("savedcards.hepsipay.desc").isNotEmpty()) {
                Text(
                    text = localRemote("savedcards.hepsipay.desc"),
                    color = localColorsPalette.current.successDark,
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = DefactoTypography.current.w700
                )
            }
        }
        // The weighted spacer takes all leftover width, which is what pins the "use" box to the
        // end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // The box's height matches the row's 42dp, so the tap target spans the full strip height
        // rather than just the text. safeClickable receives 3000L along with the handler that
        // dispatches OnHepsiPayUseClick.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .safeClickable(3000L) { onTriggerEvent(CheckoutEvent.OnHepsiPayUseClick) }
                .height(42.dp)
        ) {
            Text(
                fontSize = 14.sp,
                text = localRemote("use"),
                textDecoration = TextDecoration.Underline,
                maxLines = 1,
                style = DefactoTypography.current.w400
            )
        }
    }
}

/**
 * An alternative layout of the prompt: a taller 55dp strip with a 20dp logo and a different
 * description key, placed under the logo instead of beside it. It sends the same
 * OnHepsiPayUseClick event.
 */
@Suppress("unused")
@Composable
fun HepsiPayNotConnectedSecondView(onTriggerEvent: (CheckoutEvent) -> Unit) {
    Row(
        modifier = Modifier
            .height(55.dp)
            .background(localColorsPalette.current.black200)
            .padding(start = 12.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_hepsipay_checkout),
                    contentDescription = "hepsipay_checkout",
                    modifier = Modifier
                        .height(20.dp)
                        .wrapContentSize()
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = localRemote("savedcards.select.hepsipay.description"),
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DefactoTypography.current.w400
            )
        }
        // As in the first variant, this spacer pushes the action to the trailing edge.
        Spacer(modifier = Modifier.weight(1f))
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .safeClickable(3000L) { onTriggerEvent(CheckoutEvent.OnHepsiPayUseClick) }
                .height(55.dp),
        ) {
            Text(
                text = localRemote("use"),
                fontSize = 14.sp,
                textDecoration = TextDecoration.Underline,
                maxLines = 1,
                style = DefactoTypography.current.w400
            )
        }
    }
}

/*
* PREVIEW AREA
* */

@Preview
@Composable
fun PreviewHepsiPayNotConnectedView() {
    // Previews the prompt with a no-op handler, so tapping "use" does nothing here.
    HepsiPayNotConnectedView(onTriggerEvent = {})
}

@Preview
@Composable
fun PreviewHepsiPayNotConnectedSecondView() {
    HepsiPayNotConnectedSecondView(onTriggerEvent = {})
}

/**
 * Shows the selected HepsiPay card as a tappable row that opens the saved-card modal, followed by
 * optional sections. Each section is shown independently, based on remote keys and CheckoutState
 * flags.
 */
@Composable
fun HepsiPayConnectedView(
    checkoutState: CheckoutState,
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    // Read once and reused below; every field access stays null-safe except the card image id.
    val selectedSavedCard = checkoutState.savedCard.selectedSavedCard

    Column {
        // remember keeps the same interaction source across recompositions. Together with
        // indication = null on the clickable, taps produce no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Modifier order matters: clickable comes after padding, so only the area inside the
        // 8dp/12dp padding receives taps, while the border and background cover the full 48dp row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .height(48.dp)
                .border(width = 1.dp, color = localColorsPalette.current.black200)
                .padding(
                    top = 8.dp, bottom = 8.dp, start = 12.dp, end = 12.dp
                )
                .clickable(
                    indication = null,
                    interactionSource = interactionSource,
                    onClick = { onTriggerEvent.invoke(CheckoutEvent.OnSaveCardOpenModalClick) }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = selectedSavedCard?.bankName.safeGet(),
                        fontSize = 12.sp,
                        maxLines = 1,
                        style = DefactoTypography.current.w400
                    )
                    // Adds a masked suffix after the bank name using the card's last four digits.
                    // For example, digits "1234" yield "-**1234".
                    Text(
                        text = "-**${selectedSavedCard?.lastFourDigits}",
                        fontSize = 12.sp,
                        maxLines = 1,
                        style = DefactoTypography.current.w300
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_hepsipay_checkout),
                        contentDescription = "hepsipay_checkout",
                        modifier = Modifier.height(12.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = localRemote("savedcards.select.item.description"),
                        fontSize = 8.sp, maxLines = 1, style = DefactoTypography.current.w300
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // The brand image is drawn only when the card's image resource id is not 0. The
            // non-null assertion below relies on this check also excluding a null selected card,
            // which holds if safeGet turns null into 0.
            if (!selectedSavedCard?.cardImageByBinNumber.safeGet().equals(0)) {
                Image(
                    painter = painterResource(
                        id = selectedSavedCard!!.cardImageByBinNumber
                    ),
                    contentDescription = "getCardImageByBinNumber",
                    modifier = Modifier.width(35.dp)
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            // The chevron signals that tapping the row opens a selection.
            Image(
                painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_chevron_down_common_17dp),
                contentDescription = "ic_chevron_down_common_17dp",
                modifier = Modifier.size(20.dp)
            )
        }
        // The info note appears only when the remote key exists, and its text is that same key's
        // value.
        if (isLocalRemoteExist("closed.HepsipayLinkedCard")) {
            Row(
                modifier = Modifier.padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_info_common),
                    contentDescription = "ic_info_common",
                    modifier = Modifier.size(14.dp)
                )
                Text(
                    text = localRemote("closed.HepsipayLinkedCard"),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 2.dp),
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 10.sp,
                    style = DefactoTypography.current.w400
                )
            }
        }
        // The wallet section needs three things at once: the remove-config visibility flag,
        // shouldShowWallet being true, and the selected card being a HepsiPay card.
        if (checkoutState.savedCard.isHepsiWalletRemoveConfigVisibility
            && checkoutState.savedCard.hepsiPayConfigs?.shouldShowWallet.safeGetFalse()
            && checkoutState.savedCard.selectedSavedCard?.savedCardType == SavedCardTypeEnum.HepsiPay
        ) {
            HepsiPayWalletView(checkoutState = checkoutState, onTriggerEvent)
        }

        // Card points are offered only for a HepsiPay card and only when the cardPoint state marks
        // them visible. The three lambdas map use, cancel and amount changes to their events.
        if (checkoutState.savedCard.selectedSavedCard?.savedCardType == SavedCardTypeEnum.HepsiPay
            && checkoutState.savedCard.cardPoint.isCardPointVisible
        ) {
            CardPointView(
                checkoutState.savedCard.cardPoint,
                { onTriggerEvent.invoke(CheckoutEvent.OnSavedCardPointUseClick) },
                { onTriggerEvent.invoke(CheckoutEvent.OnSavedCardPointCancelClick) },
                { onTriggerEvent.invoke(CheckoutEvent.OnSavedCardPointAmountChange(it)) }
            )
        }

        // This 16dp gap is always added, even when no installment list follows.
        Spacer(modifier = Modifier.height(16.dp))
        val installmentList = checkoutState.savedCard.selectedSavedCard?.savedCardInstallments
        // A null list counts as size 0 through safeGet, so the installment block appears only when
        // at least one option exists. Choosing an option emits OnSelectHepsiPayInstallment.
        if (installmentList?.size.safeGet() > 0) {
            InstallmentOptionsUI(
                installmentList,
                onTriggerEvent,
                { onTriggerEvent.invoke(CheckoutEvent.OnSelectHepsiPayInstallment(it)) }
            )
        }
    }
}

@Preview
@Composable
fun PreviewHepsiPayConnectedView() {
    val paymentType = PaymentType(id = "1", name = "Kredi Kartı", isSelected = true, logoUrl = "",
        paymentTypeName = "Kredi Kartı", orderNumber = 1, defaultInstallmentId = "111111", webViewUrl = "111", isActive = true, isOpenUrlInApp = false)
    // Renders the connected view with default state; any card fields left null appear through the
    // null-safe reads above.
    HepsiPayConnectedView(CheckoutState(), paymentType) {}
}

@Composable
fun HepsiPayWalletView(
    checkoutState: CheckoutState, onTriggerEvent: (CheckoutEvent) -> Unit
) {
    // The wallet block has a balance line with a switch, followed by an explanatory note.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The "@amount" placeholder is replaced case-insensitively (the third argument is
            // ignoreCase) before HTML conversion, so the amount lands inside the markup. For
            // example, "Balance @AMOUNT" with "1616161 TL" becomes "Balance 1616161 TL".
            Text(
                text = fromHtmlToString(
                    localRemote(
                        "checkout.savedcards.hepsipay.wallet.amount"
                    ).replace(
                        "@amount",
                        checkoutState.savedCard.hepsiPayConfigs?.walletBalanceWithCurrency.safeGet(),
                        true
                    )
                ),
                color = localColorsPalette.current.textDefaultBlack,
                fontSize = 12.sp,
                style = DefactoTypography.current.w400
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The switch is fully driven by state. It shows hepsiWalletUseSwitchState, ignores the
            // new value passed to onCheckedChange, and only emits OnHepsiPayWalletSwitchClick, so
            // it flips only when the state comes back changed.
            DefactoSwitch(
                modifier = Modifier,
                switchState = checkoutState.savedCard.hepsiWalletUseSwitchState,
                onCheckChanged = { onTriggerEvent(CheckoutEvent.OnHepsiPayWalletSwitchClick) }
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Top alignment keeps the icon beside the first line when the description wraps across
        // several lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(), verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_info_new_checkout),
                contentDescription = "ic_teq_payment_info1",
                modifier = Modifier.size(16.dp)
            )
            Text(
                text = fromHtmlToString(
                    html = localRemote(
                        "checkout.savedcards.hepsipay.wallet.description"
                    )
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 4.dp, end = 16.dp
                    ),
                color = localColorsPalette.current.black700,
                fontSize = 10.sp,
                style = DefactoTypography.current.w400
            )
        }
    }
}

@Preview
@Composable
fun PreviewHepsiPayWalletView() {
    // The sample state fills in only the saved-card wallet configuration and the visibility flag.
    // The gating conditions live in HepsiPayConnectedView, so calling HepsiPayWalletView directly
    // shows the section regardless of them.
    val checkoutState = CheckoutState(
        savedCard = SavedCard(
            hepsiPayConfigs = HepsiPayConfigs(
                true,
                true,
                false,
                1616161.0,
                "1616161 TL"
            ),
            isHepsiWalletRemoveConfigVisibility = true,
        )
    )
    HepsiPayWalletView(checkoutState, {})
}
