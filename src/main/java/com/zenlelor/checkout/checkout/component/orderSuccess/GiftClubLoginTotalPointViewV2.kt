/*
 * Renders one order-success row with a gift club logo on the left and a centered, HTML-parsed
 * message that describes what the order earned. The message comes from a localRemote template
 * whose placeholders are filled from state.orderSummaryTitle. state.giftClubPointViewEnabled
 * chooses the template and whether a point value appears. Tapping the row sends one
 * NavigateToGiftClub event through onEvent, and the event's handler does the navigating.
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
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun GiftClubLoginTotalPointViewV2(
    state: OrderSuccessState,
    onEvent: (OrderSuccessEvent) -> Unit = {},
) {
    // The 50dp height minus 8dp of vertical padding on each side leaves 34dp of content height,
    // which fits the 30dp logo centered vertically.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(50.dp)
        .padding(horizontal = 30.dp, vertical = 8.dp)
        .safeClickable {
            // Members go to the main gift club screen and everyone else goes to the account
            // screen; only the NavSources target differs between the two.
            if (state.isGcUser) {
                onEvent(OrderSuccessEvent.NavigateToGiftClub(NavSources.NavGiftClubMainScreen))
            } else {
                onEvent(OrderSuccessEvent.NavigateToGiftClub(NavSources.NavGiftClubAccountScreen))
            }
        },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        Image(
            modifier = Modifier.size(30.dp),
            painter = painterResource(R.drawable.ic_gift_club_logo_order_success),
            contentDescription = "ic_gift_club_logo_order_success"
        )
        when {
            // The @point placeholder is replaced before the amount. Both matches ignore case, and
            // the amount placeholder matches only when it is written exactly as "@amount
            // @currency" with a single space.
            state.giftClubPointViewEnabled -> {
                // weight(1f) gives the text all the width left after the logo, so TextAlign.Center
                // centers it in that space rather than across the whole row.
                Text(
                    modifier = Modifier.weight(1f),
                    text =
                        localRemote("orderSummary.giftClub.description2").replace(oldValue = "@point", newValue = state.orderSummaryTitle?.earnedPoint.getGcPrice(), ignoreCase = true)
                            .replace(oldValue = "@amount @currency", newValue = state.orderSummaryTitle?.earnedPriceWithCurrency.safeGet(), ignoreCase = true).parseHtmlToAnnotatedStringWithAlignment(),
                    style = DefactoTypography.current.w400,
                    textAlign = TextAlign.Center,
                    color = localColorsPalette.current.textDefaultBlack,
                )
            }
            else -> {
                // This branch uses a different template key and replaces any @point with an empty
                // string, so no point value is shown even if the template keeps the placeholder.
                Text(
                    modifier = Modifier.weight(1f),
                    text =
                        localRemote("orderSummary.giftClub.description").replace(oldValue = "@point", newValue = "", ignoreCase = true)
                            .replace(oldValue = "@amount @currency", newValue = state.orderSummaryTitle?.earnedPriceWithCurrency.safeGet(), ignoreCase = true).parseHtmlToAnnotatedStringWithAlignment(),
                    style = DefactoTypography.current.w400,
                    textAlign = TextAlign.Center,
                    color = localColorsPalette.current.textDefaultBlack,
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewGiftClubLoginTotalPointViewV2() {
    // Only orderSummaryTitle is passed, so every other OrderSuccessState field keeps its default.
    // Those defaults decide which message branch and tap target the preview shows.
    GiftClubLoginTotalPointViewV2(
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
