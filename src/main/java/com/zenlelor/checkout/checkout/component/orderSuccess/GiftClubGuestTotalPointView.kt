/*
 * Draws a fixed-height banner row for the order-success screen: a gift club logo, a thin vertical
 * divider, and a description text. The description is fetched by key through localRemote and
 * parsed from HTML into an annotated string. The whole row is tappable and reports
 * OrderSuccessEvent.NavigateToProfile through onEvent, so the caller's event handler decides where
 * navigation goes.
 */
package com.zenlelor.checkout.checkout.component.orderSuccess

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.model.orderSuccess.OrderSummaryTitle
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessEvent
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessState
import com.zenlelor.common.parseHtmlToAnnotatedStringWithAlignment
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun GiftClubGuestTotalPointView(
    state: OrderSuccessState,
    onEvent: (OrderSuccessEvent) -> Unit = {}
){
    // Modifier order matters here. Background and the 50dp height come before padding, so the tint
    // fills the whole row. safeClickable comes after padding, so taps on the 24dp/8dp padding band
    // fall outside the clickable area.
    Row(
        Modifier
            .background(Color(0x1AFDA623))
            .fillMaxWidth()
            .height(50.dp)
            .padding(
                horizontal = 24.dp,
                vertical = 8.dp
            )
            .safeClickable {
                // Every tap inside the clickable area sends this one event with no payload.
                onEvent(OrderSuccessEvent.NavigateToProfile)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Content height is 50 - 2 × 8 = 34dp, so the 30dp logo fits with 4dp to spare, all of it
        // below the logo because the row aligns children to the top.
        Image(
            painter = painterResource(R.drawable.ic_gift_club_logo_order_success),
            contentDescription = "ic_gift_club_logo_order_success",
            modifier = Modifier.size(30.dp)
        )
        // With 14dp on each side, the text starts 30 + 14 + 1 + 14 = 59dp after the row's inner
        // start edge.
        VerticalDivider(
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp)
                .background(Color.Red)
                .width(1.dp),
            thickness = 1.dp,
            color = localColorsPalette.current.black300
        )
        // The text has no weight, so it takes its measured width after the logo and divider; its
        // wording changes through the localRemote key, not in code.
        Text(
            text = localRemote("orderSummary.giftClub.guest.description").parseHtmlToAnnotatedStringWithAlignment(),
            color = localColorsPalette.current.textDefaultBlack,
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w400,
        )
    }
}

@Preview
@Composable
fun PreviewGiftClubGuestTotalPointView(){
    // OrderSummaryTitle is built with positional arguments only, so this call must follow that
    // constructor's parameter order.
    GiftClubGuestTotalPointView(OrderSuccessState(
        orderSummaryTitle = OrderSummaryTitle(
            100.0,
            100.0,
            "100 TL",
            0.0,
            "0 TL",
            false,
            false,
            false,
            null,
            false,
        )
    ), {})
}
