/*
 * Draws a 50dp tappable row for the order-success screen, with a gift club logo at the start and a
 * centered description. The description's HTML text is fetched by key through localRemote. Tapping
 * inside the padded area sends OrderSuccessEvent.NavigateToProfile to onEvent, leaving the actual
 * navigation to the caller.
 */
package com.zenlelor.checkout.checkout.component.orderSuccess

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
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
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun GiftClubGuestTotalPointViewV2(
    state: OrderSuccessState,
    onEvent: (OrderSuccessEvent) -> Unit = {}
){
    // Vertical padding leaves 34dp of content height, so the vertically centered 30dp logo gets
    // 2dp above and 2dp below.
    Row(
        Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(
                horizontal = 30.dp,
                vertical = 8.dp
            )
            .safeClickable {
                // The event carries no payload; the screen that opens depends entirely on the
                // onEvent handler.
                onEvent(OrderSuccessEvent.NavigateToProfile)
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_gift_club_logo_order_success),
            contentDescription = "ic_gift_club_logo_order_success",
            modifier = Modifier.size(30.dp)
        )
        // weight(1f) gives the text all the width left after the 30dp logo, so SpaceBetween has no
        // spare space to spread. TextAlign.Center then centers the lines within that remaining
        // span, not across the full row.
        Text(
            modifier = Modifier.weight(1f),
            text = localRemote("orderSummary.giftClub.guest.description").parseHtmlToAnnotatedStringWithAlignment(),
            color = localColorsPalette.current.textDefaultBlack,
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w400,
        )
    }
}
