/*
 * Draws one payment option as a 50 dp tall white row inside 16 dp side margins, with a radio
 * button, two icons, a title fetched by key and a thin divider. The row never changes its own
 * selection. A tap on the row or on the radio sends a select event with this payment type up
 * through onTriggerEvent. The radio mark follows paymentType.isSelected, so it updates only when
 * the caller recomposes with a changed value.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.kazakhstan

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
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun CraftgateKaspi(
    checkoutState: CheckoutState,
    paymentType: PaymentType,
    onTriggerEvent: (event: CheckoutEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both tap targets, the whole row and the radio's group callback, raise the same
        // OnPaymentTypeSelect with the same paymentType. So the result is identical whichever one
        // the user hits.
        Row(
            modifier = Modifier
                .height(50.dp)
                .background(Color.White)
                .safeClickable { onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType)) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // isSelected is only read here, and a tap on the radio changes nothing locally until
            // the caller passes back an updated paymentType.
            CustomRadioButtonM3(
                modifier = Modifier.size(18.dp),
                selected = paymentType.isSelected,
                onClick = { onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType)) },
                size = 18.dp,
                strokeWidth = 1.dp,
                dotSize = 14.dp
            )

            Spacer(modifier = Modifier.width(10.dp))

            Image(
                modifier = Modifier.height(22.dp),
                painter = painterResource(id = R.drawable.ic_kaspi_circle_checkout),
                contentDescription = "ic_kaspi_circle_checkout"
            )

            Spacer(modifier = Modifier.width(8.dp))

            // The title comes from a lookup on a fixed key. maxLines 1 with softWrap false keeps
            // it on one line in the fixed-height row, so long text is cut instead of wrapping.
            Text(text = localRemote(key = "craft.gate.kaspi.title"), fontSize = 14.sp, maxLines = 1, softWrap = false, style = DefactoTypography.current.w700)

            Spacer(modifier = Modifier.width(8.dp))

            // The 50 dp row minus 16 dp top and 16 dp bottom padding leaves an 18 dp divider line
            // between the title and the second icon.
            VerticalDivider(
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                thickness = 1.dp,
                color = localColorsPalette.current.disabledColor
            )

            Spacer(modifier = Modifier.width(8.dp))

            Image(
                modifier = Modifier.height(22.dp),
                painter = painterResource(id = R.drawable.ic_kaspi_rounded_icon_checkout),
                contentDescription = "ic_kaspi_rounded_icon_checkout"
            )

            Spacer(modifier = Modifier.weight(1f))

        }


    }
}
