/*
 * Renders three stacked instruction rows for a payment option. Each row has a 20dp black-tinted
 * drawable icon, a small black dot drawn on a canvas, and a line of HTML-formatted text. Each text
 * parameter is parsed from HTML into a spanned string and then into an AnnotatedString, so inline
 * markup shows up in a Compose Text. All rows share one text style built from the typography and
 * palette composition locals, and 16dp spacers separate the rows.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.features.checkout.R
import com.zenlelor.theme.localColorsPalette

/**
 * The three strings fill the rows in a fixed order: text goes beside the first icon, text2 beside
 * the second and text3 beside the third. The modifier argument reaches only the outer Column.
 */
@Composable
fun InstructionWithLeadingIcon(
    modifier: Modifier = Modifier, text: String, text2: String, text3: String,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // Built once per composition and shared by all three Text calls. It copies the w300 style
        // with the palette's default black and 10sp, so the rows match in weight and size.
        val textStyle = DefactoTypography.current.w300.copy(
            color = localColorsPalette.current.blackDefault,
            fontSize = 10.sp,
        )
        // CenterVertically centres the icon, dot and text on each other, so text that wraps to
        // several lines keeps the icon level with the middle of the block rather than its first
        // line.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_teq_payment_info1),
                contentDescription = "ic_teq_payment_info1",
                tint = Color.Black,
                modifier = Modifier
                    .size(20.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The 6dp square gives size.minDimension of 6dp, so the radius is 3dp and the circle
            // exactly fills the canvas, centred by drawCircle's default center.
            Canvas(modifier = Modifier.size(6.dp)) {
                drawCircle(
                    color = Color.Black,
                    radius = size.minDimension / 2
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            // fillMaxWidth claims whatever is left after the fixed 20 + 16 + 6 + 10 = 52dp of
            // icon, dot and spacers, so long text wraps inside the row instead of pushing past it.
            Text(
                text = text.toSpannedFromHtml().toAnnotatedString(),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Justify,
                color = Color.Black,
                style = textStyle
            )
        }
        // Vertical gap between rows; the same 16dp is used before the third row.
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_teq_payment_info2),
                contentDescription = "ic_teq_payment_info2",
                tint = Color.Black,
                modifier = Modifier
                    .size(20.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Canvas(modifier = Modifier.size(6.dp)) {
                drawCircle(
                    color = Color.Black,
                    radius = size.minDimension / 2
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = text2.toSpannedFromHtml().toAnnotatedString(),
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                style = textStyle
            )

        }
        Spacer(modifier = Modifier.height(16.dp))
        // The third row repeats the icon, dot and text layout with its own drawable and text3.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_teq_payment_info3),
                contentDescription = "ic_teq_payment_info3",
                tint = Color.Black,
                modifier = Modifier
                    .size(20.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Canvas(modifier = Modifier.size(6.dp)) {
                drawCircle(
                    color = Color.Black,
                    radius = size.minDimension / 2
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = text3.toSpannedFromHtml().toAnnotatedString(),
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                style = textStyle
            )

        }
    }
}

/**
 * Passes plain sample strings without tags, so the HTML conversion yields unformatted text.
 */
@Composable
fun InstructionWithLeadingIconPreview() {
    InstructionWithLeadingIcon(text = "Test1", text2 = "Test 2", text3 = "Text3")
}
