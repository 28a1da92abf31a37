/*
 * Renders one refund address card in its unselected state. Tapping anywhere on the outer row sends
 * a SelectRefundAddress event carrying this address to the caller's handler, which decides what
 * becomes selected. The card shows an unchecked radio button with the address name, then a
 * two-line address body.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.selector.CustomRadioButton
import com.zenlelor.network.orders.responsemodel.AddressMobileModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun OrderRefundNotSelectedAddressItem(
    onTriggerEvent: (OrderRefundEvent) -> Unit,
    address: AddressMobileModel
) {
    val colorPalette = LocalColorsPalette.current

    // The click modifier sits on the outer Row, so the trailing spacer's area is tappable too, not
    // just the card.
    Row(
        modifier = Modifier.safeClickable(onClick = { onTriggerEvent(OrderRefundEvent.SelectRefundAddress(address)) }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The card has a fixed 300dp width, so long address text wraps inside it.
        Column(
            modifier = Modifier
                .width(300.dp)
                .background(Color.White)
                .border(1.dp, color = colorPalette.softGray)
                .padding(19.dp, 22.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The radio is hard-coded to unchecked because this item only ever shows an
                // unselected address.
                CustomRadioButton(isSelected = false)
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    style = DefactoTypography.current.w700.copy(
                        color = colorPalette.ordersListColorBlack,
                        fontSize = 14.sp
                    ),
                    text = address.addressName.orEmpty(),
                    textAlign = TextAlign.Start,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The first line shows district then address text, and the second shows county and
            // city split by a slash, for example "District Street 5" over "County / City".
            Text(
                style = DefactoTypography.current.w400.copy(
                    color = colorPalette.ordersListColorBlack,
                    fontSize = 12.sp
                ),
                text = "${address.districtName} ${address.addressText}\n${address.countyName} / ${address.cityName}",
                textAlign = TextAlign.Start
            )
        }
        // This 16dp gap follows the card inside the clickable row, spacing it from whatever comes
        // next.
        Spacer(modifier = Modifier.width(16.dp))
    }
}
