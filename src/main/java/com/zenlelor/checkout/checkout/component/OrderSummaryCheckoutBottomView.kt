/*
 * Draws the checkout bottom bar: an order summary that can expand and collapse, the contract
 * checkboxes, and the total price next to the complete-order button. The composable only reads
 * flags from CheckoutState and never changes them. Every tap becomes a CheckoutEvent sent through
 * onTriggerEvent, so toggles and checkboxes change only after the caller passes in a new state.
 * The bar reports its measured height through onHeightMeasured and calls focusContact when a
 * contract link is tapped. A preview composes it with sample summary rows.
 */
package com.zenlelor.checkout.checkout.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.SummaryListModel
import com.zenlelor.checkout.shoppingCart.components.ExpandableEarningsView
import com.zenlelor.checkout.shoppingCart.components.OrderItem
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.common.htmlcontent.HtmlText
import com.zenlelor.components.selector.LabelCheckbox
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.safeClick
import com.zenlelor.theme.LocalColorsPalette

/**
 * The summary section shows only the non-total, non-title rows of summaryList plus a discount
 * block. A null summaryList leaves that section empty, while the contract section and the price
 * row still render.
 */
@Composable
internal fun OrderSummaryCheckoutBottomView(
    checkoutState: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    summaryList: List<SummaryListModel>?,
    focusContact: () -> Unit,
    onHeightMeasured: (Dp) -> Unit,
) {
    // In preview and inspection mode, the shadow, the background and the height measuring are
    // skipped, so onHeightMeasured is never called in previews.
    val isInspection = LocalInspectionMode.current
    val shape = RectangleShape
    val defaultTextColor = LocalColorsPalette.current.textDefaultBlack
    val contractActiveTextColor = LocalColorsPalette.current.errorDefault
    val density = LocalDensity.current

    // The whole chain after else belongs to the non-inspection branch. onGloballyPositioned fires
    // on every layout placement and converts pixels to Dp with the current density. For example,
    // 300 px at density 2.0 is reported as 150.dp.
    val modifier = if (isInspection) Modifier.fillMaxWidth() else Modifier
        .shadow(elevation = 8.dp)
        .background(Color.White)
        .onGloballyPositioned { coordinates ->
            onHeightMeasured(with(density) { coordinates.size.height.toDp() })
        }

    Surface(modifier = modifier, shape = shape, color = Color.White) {
        // The error colour is used only when isContractsOk is exactly false. A value of true or
        // null both keep the default text colour.
        val contractStateColor =
            contractActiveTextColor.takeIf { checkoutState.checkoutValidationStateByOrder.isContractsOk == false }
                ?: defaultTextColor

        // This follows the same rule as contractStateColor, but for isPrivacyContractOk. It
        // colours the privacy checkbox label.
        val cvStateColor =
            contractActiveTextColor.takeIf { checkoutState.checkoutValidationStateByOrder.isPrivacyContractOk == false }
                ?: defaultTextColor

        // The top padding is 16dp only while the summary is expanded, so the collapsed bar starts
        // directly at the contract section or the price row.
        Column(
            modifier = Modifier.padding(
                start = 8.dp,
                end = 16.dp,
                top = 16.dp.takeIf { checkoutState.bottomOrderSummaryExpandToggle } ?: 0.dp,
                bottom = 16.dp,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The fade in and fade out are driven by the same toggle that
            // CheckoutEvent.OnClickBottomOrderSummaryExpand asks the caller to flip.
            AnimatedVisibility(
                visible = checkoutState.bottomOrderSummaryExpandToggle,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                summaryList?.let {
                    // This reads the same flag as visible, so the summary rows are composed only
                    // while the toggle is true.
                    if (checkoutState.bottomOrderSummaryExpandToggle) {
                        Column(Modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp)) {
                            // Only plain rows remain here. With the preview data, the title, the
                            // total and the four discount rows are dropped, which leaves three
                            // OrderItem rows, each followed by an 18dp gap. A null key or value
                            // shows as an empty string.
                            it.filter {
                                !it.isTotalAmount && !it.isDiscount && !it.isTitle
                            }.forEach {
                                OrderItem(it.key.orEmpty(), it.value.orEmpty())
                                Spacer(modifier = Modifier.height(18.dp))
                            }
                            // The filtered list is only used to decide whether to show the
                            // earnings view. ExpandableEarningsView itself receives the full list
                            // it.
                            val discounts = it.filter {
                                it.isDiscount
                            }
                            if (discounts.isNotEmpty()) {
                                ExpandableEarningsView(
                                    it,
                                    checkoutState.bottomOrderSummaryDiscountExpandToggle,
                                ) {
                                    // The discount expand flag lives in CheckoutState, so the view
                                    // opens or closes only after the caller handles this event and
                                    // recomposes.
                                    onTriggerEvent.invoke(CheckoutEvent.OnClickBottomOrderSummaryDiscountExpand)
                                }
                            }
                        }
                    }
                }
            }

            // An empty Column with this padding is still drawn when isContractCbVisible is true
            // but isContractActive is false.
            if (checkoutState.isContractCbVisible()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(start = 8.dp, end = 8.dp, top = 12.dp, bottom = 26.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // apply makes checkoutState the receiver, so isGccVisible,
                    // isPrivacyContractChecked, cultureModel and isContractChecked below are all
                    // read from the state.
                    checkoutState.takeIf { it.isContractActive() }
                        ?.apply {
                            if (isGccVisible()) {
                                // The clickable word is the same localized string that starts the
                                // full text. The full text is that string followed by
                                // contracts.right, converted from HTML to plain text.
                                val cvContractTextList = listOf(localRemote("gcclarification.third"))

                                val cvSpanListStyle =
                                    SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)
                                val cvTheContractTextInfo =
                                    InteractiveTextUtil(
                                        (localRemote("gcclarification.third") +
                                            localRemote("contracts.right")).fromHtmlToString().toString(),
                                        cvContractTextList, cvSpanListStyle
                                    )

                                val cvCheckBoxText = safeGetFalse(isPrivacyContractChecked)

                                // The error outline and the label colour both depend on
                                // isPrivacyContractOk being false, so they always switch together.
                                LabelCheckbox(
                                    style = DefactoTypography.current.w400.copy(
                                        color = cvStateColor,
                                        fontSize = 12.sp
                                    ),
                                    text = cvTheContractTextInfo,
                                    checked = cvCheckBoxText,
                                    onCheckedChange = {
                                        onTriggerEvent.invoke(CheckoutEvent.OnClickPrivacyContract)
                                    },
                                    onTextClicked = {
                                        when (it) {
                                            // A tap is matched by comparing the tapped word
                                            // against the same localRemote value used in
                                            // cvContractTextList. If the two keys drift apart, the
                                            // tap does nothing.
                                            localRemote("gcclarification.third") ->
                                                focusContact.invoke()
                                        }
                                    },
                                    isError = checkoutState.checkoutValidationStateByOrder.isPrivacyContractOk == false)
                            }

                            // Both comparisons are false when cultureModel is null. When isEgypt()
                            // returns false, the sale-contract checkbox is drawn. When it returns
                            // true, only the HTML notice below is drawn.
                            if (safeGetTrue(cultureModel?.isEgypt == false)) {
                                // Each entry must match a substring of checkout.contract.info
                                // after HTML conversion to become a clickable span.
                                val contractTextList = listOf(
                                    localRemote("contracts.bold"),
                                    localRemote("checkout.check.salecontract"),
                                )

                                val spanListStyle = SpanStyle(fontWeight = FontWeight.Normal)

                                val theContractTextInfo =
                                    InteractiveTextUtil(localRemote("checkout.contract.info").fromHtmlToString().toString(),
                                        contractTextList,
                                        spanListStyle)

                                val checkBoxText = safeGetFalse(isContractChecked)
                                LabelCheckbox(
                                    style = DefactoTypography.current.w300.copy(
                                        color = contractStateColor,
                                        fontSize = 10.sp
                                    ),
                                    text = theContractTextInfo,
                                    checked = checkBoxText,
                                    onCheckedChange = {
                                        onTriggerEvent.invoke(CheckoutEvent.OnClickContract)
                                    },
                                    onTextClicked = {
                                        when (it) {
                                            // Both contract words lead to the same place: each one
                                            // calls focusContact.
                                            localRemote("contracts.bold") ->
                                                focusContact.invoke()
                                            localRemote("checkout.check.salecontract") ->
                                                focusContact.invoke()
                                        }
                                    },
                                    isError = checkoutState.checkoutValidationStateByOrder.isContractsOk == false)
                            } else if (safeGetTrue(cultureModel?.isEgypt == true)) {
                                // This branch has no checkbox, so no contract event is ever sent
                                // from it. A click anywhere on the notice calls focusContact.
                                HtmlText(textStyle = DefactoTypography.current.w400.copy(fontSize = 11.sp),
                                    text = localRemote("checkout.contract.info.without.checkbox"),
                                    onClick = {
                                        focusContact.invoke()
                                    })
                            }
                        }
                }
            }
            // The extra 16dp top padding applies only on the scan-and-go page when
            // contractVisibility is false.
            val cvExpandRowModifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 16.dp.takeIf {
                        checkoutState.isScanAndGoPage && !checkoutState.getContractVisibility() } ?: 0.dp,
                    bottom = 21.dp)

            // The interaction source is remembered across recompositions. Because indication is
            // null, taps on the row show no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Row(modifier = cvExpandRowModifier.clickable(
                    interactionSource = interactionSource,
                    indication = null) {
                    // On the scan-and-go page the row swallows the tap without sending an event,
                    // so the summary cannot be expanded there.
                    checkoutState.takeIf { !it.isScanAndGoPage }?.apply {
                        onTriggerEvent.invoke(CheckoutEvent.OnClickBottomOrderSummaryExpand)
                    }
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The chevron is hidden under the same condition that makes the row's click do
                // nothing.
                if (!checkoutState.isScanAndGoPage) {
                    Icon(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = 8.dp),
                        painter = painterResource(
                            id = when (checkoutState.bottomOrderSummaryExpandToggle) {

                                // When the summary is expanded the chevron points down, and when
                                // it is collapsed the chevron points up.
                                true -> com.zenlelor.features.common.R.drawable.ic_chevron_down_common_24dp
                                false -> com.zenlelor.features.common.R.drawable.ic_chevron_up_common_24dp
                            }
                        ), contentDescription = "Expand or Collapse"
                    )
                }

                // weight(1f) gives the price column whatever width is left after the optional
                // icon, the 14dp spacer and the fixed 200dp button.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = localRemote("payment.price"),
                        fontSize = 10.sp,
                        style = DefactoTypography.current.w300
                    )

                    // totalPrice is shown as it stands; no formatting is applied here.
                    Text(
                        text = safeGet(checkoutState.totalPrice),
                        style = DefactoTypography.current.w500.copy(fontSize = 14.sp)
                    )
                }
                Spacer(modifier = Modifier.width(14.dp))
                // The button has a fixed 38 by 200 dp size and zero content padding. While
                // isOrderCompleteButtonEnabled is false, Material3 does not call onClick and draws
                // disabledContainerColor instead.
                Button(
                    onClick = safeClick(1000L) {
                        // The order-complete event is sent to the caller; this view does no
                        // validation of its own.
                        onTriggerEvent(CheckoutEvent.OnCompleteOrderClick)
                    },
                    modifier = Modifier.height(38.dp).width(200.dp),
                    enabled = checkoutState.isOrderCompleteButtonEnabled(),
                    shape = shape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LocalColorsPalette.current.blackDefault,
                        disabledContainerColor = LocalColorsPalette.current.disabledColor,
                    ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(
                        text = localRemote("completeorder"),
                        style = DefactoTypography.current.w500.copy(
                            fontSize = 14.sp,
                            color = LocalColorsPalette.current.textDefaultWhite,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * The preview renders on a Pixel 5 frame with a background, in inspection mode, so no shadow is
 * drawn and no height is reported.
 */
@Preview(showBackground = true, device = "id:pixel_5")
@Composable
internal fun PreviewOrderSummaryCheckoutBottomView() {
    // The sample covers every row kind: a title, plain rows, four discounts (one of them an
    // earning) and a total. The summary rows appear only if the state's default expand toggle is
    // true.
    val summary = listOf(
        SummaryListModel(
            key = "",
            value = "<strong>Sipariş Özeti</strong> (@count Ürün)",
            isTitle = true
        ),
        SummaryListModel(key = "Ürün Toplamı", value = "1500.00 TL"),
        SummaryListModel(
            key = "Kargo",
            value = "-39.00 TL",
        ),
        SummaryListModel(
            key = "Toplam İndirim",
            value = "-65.00 TL",
        ),
        SummaryListModel(
            key = "Toplam Kazanç", value = "+339 TL",
            isDiscount = true,
            totalEarning = true,
        ),
        SummaryListModel(
            key = "Kargo",
            value = "-39.99 TL",
            isDiscount = true,
        ),
        SummaryListModel(
            key = "Sepette %50 İndirim",
            value = "-280.00 TL",
            isDiscount = true,
        ),
        SummaryListModel(
            key = "Gift Puan İndirimi",
            value = "-20.00 TL",
            isDiscount = true,
        ),
        SummaryListModel(
            key = "Toplam", value = "1190.00 TL", isTotalAmount = true,
        ),
    )

    // The culture is passed into the state so that cultureModel is non-null in the preview. With
    // isScanAndGoPage set to true, the preview shows no chevron and its price row ignores taps.
    val culture = CultureModel("1151", 1, 1, 1, "tr-TR")
    OrderSummaryCheckoutBottomView(
        checkoutState = CheckoutState(isLoading = false, cultureModel = culture, isScanAndGoPage = true),
        onTriggerEvent = {},
        summaryList = summary,
        focusContact = {},
        onHeightMeasured = {}
    )
}
