/*
 * Draws one selectable payment option as a row with a radio button, a localized title and a logo.
 * Below the row come instructions, shown only while the option is selected, and then a divider.
 * The view holds no state of its own: it reads paymentType.isSelected and reports taps upward by
 * sending CheckoutEvent.OnPaymentTypeSelect through onTriggerEvent. The selection only changes on
 * screen once the caller updates the PaymentType it passes in and the view recomposes.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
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
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun GarantiView(
  paymentType: PaymentType,
  onTriggerEvent: (CheckoutEvent) -> Unit
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(start = 16.dp, end = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The whole 50dp-high row is a tap target, so selecting works without hitting the small radio
    // button.
    Row(
        modifier = Modifier
          .height(50.dp)
          .background(Color.White)
          .safeClickable {
              onTriggerEvent(
                  CheckoutEvent.OnPaymentTypeSelect(paymentType)
              )
          },
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
        // Sends the same event as the row, so both targets behave alike; the checked state comes
        // only from paymentType.isSelected.
        CustomRadioButtonM3(
          selected = paymentType.isSelected,
          modifier = Modifier
            .size(16.dp),
          onClick = {
            onTriggerEvent(
              CheckoutEvent.OnPaymentTypeSelect(paymentType)
            )
          },
          16.dp,
          1.dp,
          12.dp)

      Spacer(modifier = Modifier.width(10.dp))

      Text(
          text = localRemote("payment.teqpayGaranti.title"),
        maxLines = 1,
        style = DefactoTypography.current.w400.copy(
          fontSize = 10.sp,
          color = LocalColorsPalette.current.blackDefault
        )
      )

      // The weighted spacer takes the row's leftover width, which pushes the logo to the far end.
      Spacer(modifier = Modifier.weight(1f))
      Image(
          painter = painterResource(id = com.zenlelor.features.checkout.R.drawable.ic_garanti_checkout),
        contentDescription = "ic_garanti_checkout",
        modifier = Modifier
          .width(50.dp)
          .height(35.dp)
      )
    }

    // Fades the instructions in and out as isSelected flips between recompositions.
    AnimatedVisibility(
      visible = paymentType.isSelected,
      enter = fadeIn(),
      exit = fadeOut()
    ) {
      // The content stays composed while the exit fade runs, so it fades out after the option is
      // deselected.
      InstructionWithLeadingIcon(
        modifier = Modifier.padding(
          start = 32.dp,
          end = 16.dp,
        ),
          text = localRemote("teqPayGarantiPay.info1"),
          text2 = localRemote("teqPayGarantiPay.info2"),
          text3 = localRemote("teqPay.info3")
      )
    }

    // The top padding is 16dp only when selected, which leaves space below the instructions;
    // otherwise the divider sits right under the row.
    HorizontalDivider(
      modifier = Modifier.padding(top = if (paymentType.isSelected) 16.dp else 0.dp),
      thickness = 1.dp,
      color = LocalColorsPalette.current.borderColor
    )
  }
}

@Preview
@Composable
fun PreviewGarantiView() {
  // The sample is selected, so the preview shows the instructions and the padded divider; the
  // empty trailing lambda drops all events.
  GarantiView(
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
    )
  ) {}
}
