/*
 * Draws the Paycell invoice payment option in checkout as a row with a radio button, a title and a
 * logo, followed by an expandable info block and a divider. The view keeps no state: whether it is
 * expanded comes from paymentType.isSelected. Taps only send OnPaymentTypeSelect through
 * onTriggerEvent, and the caller updates the selection. Texts are looked up by localRemote keys.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
internal fun PaycellInvoiceView(paymentType: PaymentType, onTriggerEvent: (CheckoutEvent) -> Unit) {
    // Minimum size of the logo, 50 by 40 dp, passed to defaultMinSize so the image is never
    // smaller than this.
    var width = 50.dp
    var height = 40.dp

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Tapping anywhere on the row sends the same OnPaymentTypeSelect event as the radio
        // button, so both targets select this payment type.
        Row(modifier= Modifier
            .height(50.dp)
            .background(Color.White)
            .safeClickable { onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType)) },horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // The checked state is read from paymentType.isSelected on each recomposition, so it
            // changes only after the caller passes back an updated PaymentType.
            CustomRadioButtonM3(
                paymentType.isSelected, Modifier.size(16.dp),{
                    onTriggerEvent (CheckoutEvent.OnPaymentTypeSelect(paymentType))
                    }, 16.dp , 1.dp, 12.dp
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = localRemote("paycell.invoice.title"),
                maxLines = 1,
                style = DefactoTypography.current.w400.copy(color= localColorsPalette.current.blackDefault, fontSize = 10.sp)
            )
            // The weighted spacer takes the width left over in the row, which pushes the logo to
            // the row's end.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_paycell_checkout),
                contentDescription = "ic_paycell_checkout",
                modifier = Modifier.defaultMinSize(minWidth = width, minHeight = height),

                )


        }
        // Fades the info block in and out as paymentType.isSelected changes, so only the selected
        // option shows its details.
        AnimatedVisibility(
            visible = paymentType.isSelected,
            enter = fadeIn(),
            exit = fadeOut(),

        ) {
            // The list stays composed while the exit fade runs.
            run {
                // Collect the configured info lines (keys info1..info10) that exist
                val contentList = mutableListOf<String>()
                // Missing keys are skipped, not left as gaps. For example, if only info1, info2
                // and info4 exist, the list holds three lines in that order. If none exist, the
                // list is empty.
                for (i in 1..10){
                    val key = "paycell.invoice.info$i"
                    if(isLocalRemoteExist(key))
                    {
                        contentList.add(localRemote(key))

                    }
                }
                Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // Receives the collected lines in key order, with the default black for the
                    // text and black500 for the bullets.
                    InstructionListWithCenteredBullets(
                        contentList,
                        bulletColor = localColorsPalette.current.blackDefault,
                        lineColor = localColorsPalette.current.black500
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The sub message always appears under the list in the expanded block, even
                    // when the list is empty.
                    SubMessageView(text = localRemote("paycell.invoice.submessage"))
                }
            }
        }

        // The top padding is 16 dp when selected, which separates the divider from the expanded
        // block. It is 0 dp when collapsed, so the divider sits right under the row.
        HorizontalDivider(modifier = Modifier.padding(start = 16.dp,
                top = if(paymentType.isSelected)16.dp else 0.dp,
                end = 16.dp),
                thickness = 1.dp,
                color = localColorsPalette.current.borderColor
            )
    }

}

@Preview(showBackground = true)
@Composable
fun PreviewPaycellInvoiceView() {
    // Uses isSelected = true so the preview shows the expanded info block. The event handler does
    // nothing.
    PaycellInvoiceView(
        PaymentType(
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
