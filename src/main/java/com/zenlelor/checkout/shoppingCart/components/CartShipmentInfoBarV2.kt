/*
 * Renders a cart shipping banner: an icon and an HTML message in a row, with a thin progress bar
 * below them. CartShipmentInfoBarV2 reads a CargoHeader and uses hasFreeCargo to pick the icon and
 * the track color. It turns rate from a percentage into a 0..1 fraction and passes that to
 * HorizontalProgressBar. HorizontalProgressBar draws a colored box over a full-width track.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.model.CargoHeader
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.theme.localColorsPalette

@Composable
fun CartShipmentInfoBarV2(
    cargoHeader: CargoHeader,
) {
    val progressColorAction = localColorsPalette.current.blackDefault
    // With free cargo the track uses the same black as the fill, so the whole bar reads dark
    // whatever the rate. Otherwise the lighter black200 track shows the unfilled part.
    val color = if (cargoHeader.hasFreeCargo)
        localColorsPalette.current.blackDefault
    else
        localColorsPalette.current.black200

    // Rate is read as a percentage: 45 becomes 0.45, 150 is clamped to 1.0 and negative values to
    // 0.0.
    val targetSpentState = (cargoHeader.rate.safeGet() / 100.0f).coerceIn(0.0, 1.0)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The check icon is tinted to the palette black. The order_menu drawable is drawn
            // untinted, in its own colors.
            if (cargoHeader.hasFreeCargo) {
                Image(
                    painter = painterResource(R.drawable.ic_check_checkout_ondelivery_sms),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(localColorsPalette.current.blackDefault)
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.order_menu),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
            Spacer(modifier = Modifier.width(7.dp))
            // The message is parsed as HTML and converted to an annotated string, so its markup
            // styling carries into the Compose Text.
            Text(
                text = cargoHeader.message.toSpannedFromHtml().toAnnotatedString(),
                fontSize = 10.sp,
                style = DefactoTypography.current.w300
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        HorizontalProgressBar(
            progress = targetSpentState,
            height = 7.dp,
            backgroundColor = color,
            progressColor = progressColorAction
        )
    }


}

@Composable
fun HorizontalProgressBar(
    progress: Double,
    modifier: Modifier = Modifier,
    height: Dp = 7.dp,
    backgroundColor: Color,
    progressColor: Color,
) {
    // Values outside 0..1 are treated as percentages
    val progress = if (progress < 0.0 || progress > 1.0) {
        // This branch only runs for values outside 0..1, which callers that clamp first never
        // pass. For example, 45.0 becomes 0.45, while -20.0 becomes -0.2 and is clamped to zero
        // width below.
        progress / 100.0f
    } else {
        progress
    }

    Box(
        modifier = modifier
            .height(height)
            .fillMaxWidth()
            .background(backgroundColor),
    ) {
        // The inner box fills the full height and the given fraction of the track's width. A
        // fraction of 0 draws nothing, leaving only the track visible.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(fraction = progress.coerceIn(0.0, 1.0).toFloat())
                .background(progressColor)
        )
    }
}
