/*
 * Draws the Vodafone payment option in checkout as a tappable row with a radio button, a
 * remote-text title and a logo, and reports a tap through onTriggerEvent. When the option is
 * selected, a fading section below lists bullet info lines from remote content, and a divider
 * closes the option. The view never changes selection itself: it only reads
 * paymentType.isSelected, so the caller must pass an updated PaymentType after handling
 * OnPaymentTypeSelect.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.features.checkout.R

@Composable
fun VodafoneView(
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit,
){
    Column(modifier = Modifier.fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp),
        verticalArrangement =  Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The row and the radio button both send the same OnPaymentTypeSelect event, so a tap
        // anywhere on the row selects this type, and tapping an already selected option sends the
        // event again.
        Row (Modifier
            .height(50.dp)
            .background(Color.White)
            .safeClickable { onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType)) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically){
            CustomRadioButtonM3(paymentType.isSelected, Modifier
                .size(16.dp), {
                onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
            }, 16.dp, 1.dp, 12.dp)
            Spacer(modifier = Modifier.width(10.dp))
            // Keeping the title to one line stops longer remote text from overflowing the fixed
            // 50dp row height.
            Text(text = localRemote("payment.vodafone.title"), maxLines = 1, style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 10.sp,
            )
            )
            // The weighted spacer takes the width the title leaves, pushing the logo toward the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painterResource(R.drawable.ic_vodafone_checkout),
                contentDescription = "ic_vodafone_checkout"
            )

        }
        AnimatedVisibility(
            visible = paymentType.isSelected,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The list stays composed while the fade-out runs, so it fades out with the panel.
            run {
                // Only the info lines payment.vodafone.info1..10 that are present in the remote content are shown
                val infoKeys = (1..10).map { "payment.vodafone.info$it" }
                val localRemoteInfoList = infoKeys
                    .filter { isLocalRemoteExist(it) }
                    .map { localRemote(it) }
                Column(modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp),
                    verticalArrangement =  Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    InstructionListWithCenteredBullets(
                        texts = localRemoteInfoList,
                        lineColor = localColorsPalette.current.blackDefault,
                        bulletColor = localColorsPalette.current.black500,
                    )
                }

            }
        }
        // The 16dp top gap only applies while the info list is showing; when unselected the
        // divider sits directly under the row.
        HorizontalDivider(modifier = Modifier.padding(top = if (paymentType.isSelected) 16.dp else 0.dp), thickness = 1.dp, color = localColorsPalette.current.borderColor)

    }
}

@Composable
fun PreviewVodafoneView(){
    // The sample type is selected so the expanded info list shows, and its event handler ignores
    // every event.
    VodafoneView(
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
        onTriggerEvent = {
        },
    )

}
