/*
 * Renders the Paycell credit option on the checkout screen as a tappable row with a radio button,
 * a localized title and a logo. When the option is selected, it fades in a bulleted list of
 * localized info lines and a show-more/show-less toggle. Selection is never held here: it is read
 * from paymentType.isSelected, and taps only send OnPaymentTypeSelect, so the caller must supply
 * an updated PaymentType for the view to change. The only local state is the showMore flag, which
 * sets how many timeline keys are looked up and whether the extra sub-messages appear.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun PaycellCreditView(
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    // One 10sp regular black style is shared by the title and both toggle labels, so changing it
    // restyles all three.
    val style = DefactoTypography.current.w400.copy(
        color = localColorsPalette.current.blackDefault,
        fontSize = 10.sp
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The flag is remembered inside the Column, which stays in composition whether or not the
        // option is selected. So if the user expands, deselects and then reselects, the section
        // comes back still expanded.
        var showMore by remember { mutableStateOf(false) }
        // Sets the upper bound of the key loop below. Collapsed, it probes info1..info3; expanded,
        // it probes info1..info7.
        val infoMaxLen = if(showMore) 7 else 3

        //Title
        Row(
            modifier = Modifier
                .height(50.dp)
                .background(Color.White)
                .safeClickable {
                    // The row and the radio button send the same event, so a tap on either one
                    // selects the option.
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomRadioButtonM3(
                selected = paymentType.isSelected,
                modifier = Modifier.size(16.dp),
                onClick = {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
                size = 16.dp,
                strokeWidth = 1.dp,
                dotSize = 12.dp
            )
            // Keeps a fixed gap between the radio button and the title.
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = localRemote("payment.PaycellCredit.title"),
                maxLines = 1,
                style = style
            )
            // The weighted spacer takes up the leftover width, which pushes the logo to the right
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_paycell_checkout),
                contentDescription = "ic_paycell_checkout",
                Modifier.defaultMinSize(minWidth = 50.dp, minHeight = 40.dp)
            )
        }
        AnimatedVisibility(
            visible = paymentType.isSelected,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The content stays composed while the fade-out runs, so it fades with its text.
            run {
                val list: MutableList<String> = mutableListOf()
                // Keys that do not exist are skipped, not kept as blanks. For example, when
                // expanded with only info1, info2 and info5 defined, the list holds three entries
                // in that order.
                for (i in 1..infoMaxLen) {
                    val key = "paycell.credit.timeline.info$i"
                    if (isLocalRemoteExist(key))
                        list.add(localRemote(key))
                }

                Column(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    InstructionListWithCenteredBullets(
                        texts = list,
                        lineColor = localColorsPalette.current.black500,
                        bulletColor = localColorsPalette.current.blackDefault
                    )
                    if (showMore) {
                        val infoTexts: MutableList<String> = mutableListOf()
                        // These three are read without an existence check. Any that come back
                        // empty are filtered out at display time.
                        infoTexts.add(localRemote("paycell.credit.info1"))
                        infoTexts.add(localRemote("paycell.credit.info2"))
                        infoTexts.add(localRemote("paycell.credit.info3"))
                        Spacer(modifier = Modifier.height(16.dp))
                        infoTexts.forEach {
                            // Each spacer is added only after a non-empty message, so missing
                            // messages leave no stray vertical gaps.
                            if (it.isNotEmpty()) {
                                SubMessageView(it)
                                Spacer(modifier = Modifier.height(8.dp))
                            }
                        }
                        Text(
                            text = localRemote("showless"),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp, bottom = 8.dp)
                                .safeClickable {
                                    // Resetting the flag recomposes the view with infoMaxLen back
                                    // at 3 and the show-more branch showing.
                                    showMore = false
                                },
                            textAlign = TextAlign.Center,
                            style = style
                        )
                    } else {
                        Text(
                            text = localRemote("showmore"),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp, bottom = 8.dp)
                                .safeClickable {
                                    // Setting the flag raises the key bound to 7 and shows the
                                    // three sub-messages above the show-less label.
                                    showMore = true
                                },
                            textAlign = TextAlign.Center,
                            style = style
                        )
                    }
                }
            }
        }
        //Divider
        HorizontalDivider(
            modifier = Modifier
                .padding(top = if(paymentType.isSelected)16.dp else 0.dp),
            thickness = 1.dp,
            color = localColorsPalette.current.borderColor
        )
    }
}

/**
 * The preview passes isSelected true so the expanded area is visible. Because its callback does
 * nothing, tapping in the preview changes only the local show-more state.
 */
@Preview
@Composable
fun PreviewPaycellCreditView() {
        PaycellCreditView(
            paymentType = PaymentType(
                id = "1",
                name = "Kredi Kartı",
                isSelected = true,
                logoUrl = "",
                paymentTypeName = "Kredi Kartı",
                orderNumber = 1,
                defaultInstallmentId = "111111",
                webViewUrl = "111",
                isActive = true,
                isOpenUrlInApp = false
            ),
            onTriggerEvent = {}
        )
}
