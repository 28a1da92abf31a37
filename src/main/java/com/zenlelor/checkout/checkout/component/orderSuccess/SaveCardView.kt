/*
 * Builds the save-card prompt for the order success screen. A top row holds an icon, HTML summary
 * text and a bordered save button, followed by a divider and a small warning row. Tapping the
 * button is the only interaction, and it sends OrderSuccessEvent.SaveCardClicked through onEvent.
 * All text is looked up with localRemote keys, while colors and fonts come from composition
 * locals.
 */
package com.zenlelor.checkout.checkout.component.orderSuccess

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessEvent
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessState
import com.zenlelor.common.parseHtmlToAnnotatedStringWithAlignment
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * onEvent defaults to a no-op, so callers such as the preview can render the view without handling
 * clicks.
 */
@Composable
fun SaveCardView(state : OrderSuccessState,onEvent: (OrderSuccessEvent) -> Unit = {}) {

    Column(
        modifier = Modifier
            .background(localColorsPalette.current.black200)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(

            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(

                painter = painterResource(R.drawable.ic_lidio_checkout),
                contentDescription = "lidio_checkout",
                modifier = Modifier
                    .width(32.dp),
            )

            // Padding is applied inside the fixed 180dp width, which leaves 148dp for text (180 -
            // 16 - 16). Setting minLines and maxLines to 2 keeps the row the same height whether
            // the remote text is short or long.
            Text(
                localRemote("lidio.summary.save").parseHtmlToAnnotatedStringWithAlignment(),
                modifier = Modifier.width(180.dp).padding(start = 16.dp, end = 16.dp),
                fontSize = 12.sp,
                maxLines = 2,
                minLines = 2,
                style = DefactoTypography.current.w500
            )
            // The weighted spacer takes up the leftover row width, which pushes the save button to
            // the right edge.
            Spacer(Modifier.weight(1f))
            Text(
                text = localRemote("save"),
                // clickable without ripple indication
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onEvent(OrderSuccessEvent.SaveCardClicked) }
                    .border(1.dp, localColorsPalette.current.blackDefault, RectangleShape)
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w400
            )

        }

            // Vertical padding of 8dp on each side puts 16dp of space around the 1dp line.
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 8.dp),
                thickness = 1.dp,
                color = localColorsPalette.current.black300
            )

        Row(

            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(

                painter = painterResource(R.drawable.ic_info_checkout),
                contentDescription = "ic_info_checkout",
                modifier = Modifier.size(16.dp),
            )

            // This uses plain localRemote text with no HTML parsing, unlike the summary above.
            Text(
                localRemote("summary.saved.card.warning"),
                modifier = Modifier.padding(start = 5.dp),
                fontSize = 10.sp,
                style = DefactoTypography.current.w300
            )
        }


        }


}

@Preview
@Composable
fun PreviewSavedCardView(){
    // The preview uses a default OrderSuccessState and the default no-op onEvent.
    SaveCardView(OrderSuccessState())

}
