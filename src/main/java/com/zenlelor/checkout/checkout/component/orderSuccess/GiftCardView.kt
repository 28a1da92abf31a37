/*
 * Shows a banner on the order success screen with a gift box icon, a green vertical divider and a
 * centered title and description about the gift card. Both texts come from remote string keys
 * through localRemote. The description is built from a template: the gift card point amount taken
 * from the order state is put in, and the result is parsed from HTML into styled text before it is
 * shown.
 */
package com.zenlelor.checkout.checkout.component.orderSuccess

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessEvent
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessState
import com.zenlelor.common.parseHtmlToAnnotatedStringWithAlignment
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
fun GiftCardView(
    state: OrderSuccessState,
    onEvent: (OrderSuccessEvent) -> Unit = {}
) {
    // The outer padding comes before background, so the 16dp side and 32dp top/bottom gap stays
    // outside the tinted box. The later 8dp vertical padding is inside the tint and adds room
    // above and below the content.
    Row (
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 32.dp)
            .background(localColorsPalette.current.black200)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16dp spacers give equal gaps between the row edge, the icon, the divider and the
        // text column.
        Spacer(modifier = Modifier.width(16.dp))
        Image(
            painter = painterResource(R.drawable.ic_giftbox_order_success),
            contentDescription = "ic_giftbox_order_success",
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        // fillMaxHeight lets the divider take the height it is offered in the row, so it runs
        // beside the text column.
        VerticalDivider(
            modifier = Modifier.fillMaxHeight(),
            thickness = 1.dp,
            color = localColorsPalette.current.orderSuccessDividerGreen
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Because the icon, spacers and divider have fixed widths, fillMaxWidth here gives the
        // text column the rest of the row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = localRemote("orderSummary.giftCard.title"),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = localColorsPalette.current.textDefaultBlack,
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w700
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Both replacements ignore case. Example: the template "Used <b>@amount @Currency</b>"
            // with the amount "50 TL" becomes "Used <b>50 TL </b>" before HTML parsing. The order
            // matters, because @amount is swapped first and then @currency is removed.
            Text(
                text = localRemote("orderSummary.giftCard.description")
                    .replace("@amount", state.orderSummaryTitle?.usedGiftCardPointWithCurrency.safeGet(), true)
                    .replace("@currency", "", true).parseHtmlToAnnotatedStringWithAlignment(),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = localColorsPalette.current.textDefaultBlack,
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w400
            )
        }
    }
}
