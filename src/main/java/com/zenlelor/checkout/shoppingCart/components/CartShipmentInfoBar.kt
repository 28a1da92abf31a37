/*
 * Shows a cart banner with a small circular progress ring beside an HTML-formatted message, both
 * tinted red or green depending on whether the cargo header reports free cargo.
 * CartShipmentInfoBar picks the three colors, scales the 0–100 rate to a 0–1 fraction for the
 * ring, and renders the message through a Spanned into an AnnotatedString.
 * RightToLeftCircularProgressIndicator draws a full track circle first, then paints a progress arc
 * over it starting at the top.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.model.CargoHeader
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.extensions.safeGet
import com.zenlelor.theme.LocalColorsPalette

/**
 * Shows both states one above the other: a full ring with a bold italic message, and a ring at 75
 * percent.
 */
@Preview
@Composable
fun PreviewCartShipmentInfoBar() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CartShipmentInfoBar(
            cargoHeader = CargoHeader(
                message = "<i><b>ÜCRETSİZ KARGO</b></i> FIRSATINI YAKALADIN",
                rate = 100.0,
                regionId = 0
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        CartShipmentInfoBar(
            cargoHeader = CargoHeader(
                message = "75 TL Ürün Ekle, Ücretsiz Kargo!",
                rate = 75.0,
                regionId = 1
            )
        )
    }
}

@Composable
fun CartShipmentInfoBar(
    cargoHeader: CargoHeader
) {

    // All three colors switch on the same flag; in the green state the track and progress both use
    // green300, so the ring reads as one solid circle.
    val backgroundColor = if (!cargoHeader.hasFreeCargo) {
        LocalColorsPalette.current.red50
    } else {
        LocalColorsPalette.current.green50
    }
    val progressColor = if (!cargoHeader.hasFreeCargo) {
        LocalColorsPalette.current.red400
    } else {
        LocalColorsPalette.current.green300
    }
    val trackColor = if (!cargoHeader.hasFreeCargo) {
        LocalColorsPalette.current.red200
    } else {
        LocalColorsPalette.current.green300
    }

    // Padding comes before background, so the 16dp side insets stay outside the tinted area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
            .background(color = backgroundColor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The stroke is centered on the arc's bounds, so half of it reaches past the 20dp canvas;
        // the 31dp box leaves room around it.
        Box(
            modifier = Modifier.size(31.dp),
            contentAlignment = Alignment.Center
        ) {
            // A rate of 75.0 becomes 0.75 here, which draws a three-quarter arc.
            RightToLeftCircularProgressIndicator(
                progress = (cargoHeader.rate.safeGet() / 100).toFloat(),
                modifier = Modifier.size(20.dp),
                strokeWidth = 3.dp,
                progressColor = progressColor,
                trackColor = trackColor
            )
        }
        Spacer(
            modifier = Modifier.width(8.dp)
        )
        Text(
            text = cargoHeader.message.toSpannedFromHtml().toAnnotatedString(),
            fontSize = 12.sp,
            style = DefactoTypography.current.w400
        )
    }
}

@Composable
fun RightToLeftCircularProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 8.dp,
    progressColor: Color = Color.Green,
    trackColor: Color = Color.LightGray
) {
    Canvas(
        modifier = modifier
    ) {
        val strokeWidthPx = strokeWidth.toPx()

        // Values outside 0..1 are treated as percentages
        val progressValue = if (progress < 0 || progress > 1) {
            // For example, 40 becomes 0.4, while a value already in range, such as 0.75, passes
            // through unchanged.
            progress / 100
        } else {
            progress
        }

        // Draw background track
        drawArc(
            color = trackColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            style = Stroke(width = strokeWidthPx, cap = StrokeCap.Square)
        )

        // A start angle of -90 puts the arc's origin at twelve o'clock, and a positive sweep runs
        // clockwise, so 0.75 covers 270 degrees and ends at nine o'clock. It is drawn after the
        // track so that it paints over it.
        drawArc(
            color = progressColor,
            startAngle = -90f,
            sweepAngle = 360f * progressValue,
            useCenter = false,
            style = Stroke(width = strokeWidthPx, cap = StrokeCap.Square)
        )
    }
}
