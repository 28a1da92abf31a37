/*
 * Renders a tappable order-success banner that shows gift club earnings as one Row holding a logo,
 * a divider, a message and an arrow. The message is built from the template that localRemote
 * returns for a fixed key, with placeholders filled from the state's orderSummaryTitle. Taps do
 * not navigate directly; they send an event through onEvent for the caller to handle. The
 * composable only reads state and stores nothing itself.
 */
package com.zenlelor.checkout.checkout.component.orderSuccess

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.getGcPrice
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * onEvent defaults to a no-op, so a caller that leaves it out gets a banner whose taps do nothing.
 */
@Composable
fun GiftClubLoginTotalPointView(
    state : OrderSuccessState,
    onEvent : (OrderSuccessEvent) -> Unit = {}
) {
    // The fixed 50dp height minus 8dp vertical padding on each side leaves 34dp for content, so
    // the 30dp logo fits but a taller message does not make the row grow.
    Row(
        modifier = Modifier
            .background(Color(0x2668D391))
            .fillMaxWidth()
            .height(50.dp)
            .padding(horizontal = 30.dp, vertical = 8.dp)
            .safeClickable {
                // Existing gift club users are sent to the gift club main screen. Anyone else,
                // with isGcUser false, is sent to the account screen.
                if(state.isGcUser)
                    onEvent(OrderSuccessEvent.NavigateToGiftClub(NavSources.NavGiftClubMainScreen))
                else
                    onEvent(OrderSuccessEvent.NavigateToGiftClub(NavSources.NavGiftClubAccountScreen))
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_gift_club_logo_order_success),
            contentDescription = "ic_gift_club_logo_order_success",
            modifier = Modifier
                .size(30.dp),
        )

        VerticalDivider(
            modifier = Modifier
                .padding(start = 14.dp)
                .width(1.dp),
            color = localColorsPalette.current.orderSuccessDividerGreen,
            thickness = 1.dp
        )

        // Both branches use the same template and fill "@amount @currency" the same way. They
        // differ only in "@point": when enabled, it becomes earnedPoint formatted by getGcPrice;
        // otherwise it is replaced with an empty string.
        if (state.giftClubPointViewEnabled) {
            // The replacements ignore case because the third argument is true. "@amount @currency"
            // is matched as one token pair separated by exactly one space. If orderSummaryTitle is
            // null, the amount is whatever safeGet returns for null.
            val giftClubText = localRemote("orderSummary.giftClub.description")
                .replace("@point",state.orderSummaryTitle?.earnedPoint.getGcPrice(),true)
                .replace("@amount @currency",state.orderSummaryTitle?.earnedPriceWithCurrency.safeGet(),true)

            // weight(1f) gives the text all the width left after the fixed-size logo, divider and
            // arrow, so a long message cannot push the arrow out of the row.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = giftClubText.parseHtmlToAnnotatedStringWithAlignment(),
                style = DefactoTypography.current.w400,
                color = localColorsPalette.current.textDefaultBlack,
                textAlign = TextAlign.Center
            )
        }else{
            val giftClubText = localRemote("orderSummary.giftClub.description")
                .replace("@point","",true)
                .replace("@amount @currency",state.orderSummaryTitle?.earnedPriceWithCurrency.safeGet(),true)


            Text(
                modifier = Modifier
                    .weight(1f),
                text = giftClubText.parseHtmlToAnnotatedStringWithAlignment(),
                style = DefactoTypography.current.w400,
                color = localColorsPalette.current.textDefaultBlack,
                textAlign = TextAlign.Center
            )
        }

        // The arrow drawable comes from the common feature module's R rather than this module's,
        // and rtl() is applied before sizing.
        Image(
            painter = painterResource(id = com.zenlelor.features.common.R.drawable.arrow_right),
            contentDescription = "ic_gift_club_logo_order_success",
            modifier = Modifier
                .rtl()
                .size(24.dp),
        )
    }
}

/**
 * Only orderSummaryTitle is passed, so isGcUser and giftClubPointViewEnabled take the
 * OrderSuccessState defaults, and those defaults decide which text branch the preview draws.
 */
@Preview
@Composable
fun PreviewGiftClubLoginTotalPointView() {
    GiftClubLoginTotalPointView(
        state = OrderSuccessState(
            orderSummaryTitle = OrderSummaryTitle(
                100.0,
                100.0,
                "100 TL",
                100.0,
                "100 TL",
                true,
                true,
                false,
                null,
                false
            )
        ),
        onEvent = {}
    )
}
