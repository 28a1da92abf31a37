/*
 * Draws one selectable payment-type row: a radio button, a remote-localized title and an icon,
 * where tapping the row or the radio button reports the given paymentType through onTriggerEvent
 * as CheckoutEvent.OnPaymentTypeSelect. Selection is read only from paymentType.isSelected, so the
 * caller must recompose with an updated PaymentType for the row to change. When selected, a fading
 * section lists info lines built from remote-localized keys, and a divider closes the block.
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
fun SodexoView(paymentType: PaymentType, onTriggerEvent: (CheckoutEvent) -> Unit) {
    val colorsPalette = localColorsPalette.current

    // Shared text style for the title: weight-400 typography, 10sp, in the palette's default
    // black.
    val defaultStyle = DefactoTypography.current.w400.copy(
        color = colorsPalette.blackDefault, fontSize = 10.sp
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole 50dp row and the radio button send the same selection event, so a tap anywhere
        // on the row selects this payment type.
        Row(modifier = Modifier
                .height(50.dp)
                .background(Color.White)
                .safeClickable(
                    onClick = {
                        onTriggerEvent.invoke(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                    }
                ), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {

            CustomRadioButtonM3(
                selected = paymentType.isSelected,
                modifier = Modifier.size(16.dp),
                size = 16.dp,
                strokeWidth = 1.dp,
                dotSize = 12.dp,
                onClick = {
                    onTriggerEvent.invoke(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                }
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The title comes from the remote-localized key rather than paymentType.title, so it
            // does not change with the passed model.
            Text(text = localRemote("payment.sodexo.title"), maxLines = 1, style = defaultStyle)
            // The weighted spacer takes all leftover width, which pushes the icon to the row's
            // right edge.
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = painterResource(id = R.drawable.ic_sodexo_checkout),
                contentDescription = "ic_sodexo_checkout")
        }
        AnimatedVisibility(
            visible = paymentType.isSelected,
            enter = fadeIn(), // Açılma animasyonu
            exit = fadeOut()   // Kapanma animasyonu
        ) {
            // The info content stays composed while the exit fade runs.
            run {
                // Bilgi satırları payment.sodexo.info1 .. info10 anahtarlarından toplanır
                val infoList = mutableListOf<String>()
                // Keys info1 to info10 are probed in order and missing ones are skipped without
                // leaving a gap. For example, if only info1, info2 and info4 exist, the list holds
                // three lines in that order. removeSuffix drops a single trailing newline so each
                // bullet ends cleanly.
                for (i in 1..10) {
                    val key = "payment.sodexo.info" + i
                    if (isLocalRemoteExist(key)) {
                        infoList.add(localRemote(key).removeSuffix("\n"))
                    }
                }
                Column(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    InstructionListWithCenteredBullets(
                        texts = infoList,
                        lineColor = colorsPalette.blackDefault,
                        bulletColor = colorsPalette.black500,
                    )
                }
            }
        }
        // Ayırıcı çizgi
        HorizontalDivider(
            modifier = Modifier.padding(top = if (paymentType.isSelected) 16.dp else 0.dp),
            thickness = 1.dp,
            color = colorsPalette.borderColor
        )
    }
}

/**
 * Renders the view with a sample selected PaymentType so the expanded info section shows. The
 * event handler does nothing, so taps have no effect here.
 */
@Composable
fun PreviewSodexoView(){
    SodexoView(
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
        onTriggerEvent = {

        }
    )
}
