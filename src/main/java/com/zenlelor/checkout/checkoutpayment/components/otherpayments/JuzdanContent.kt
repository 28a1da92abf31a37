/*
 * Renders an explanatory block for a payment option followed by a pay button, with all wording
 * taken from localRemote text keys. Two sections, "what is" and "how to", each pair a bold heading
 * with a lighter description. Each string is parsed as HTML into an annotated string before
 * display, so markup inside the remote text keeps its styling. The only way out of this composable
 * is onPayClick, fired from the black button row at the bottom. The caller decides what paying
 * means.
 */
package com.zenlelor.checkout.checkoutpayment.components.otherpayments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun JuzdanContent(onPayClick: () -> Unit) {
    // Base style shared by both descriptions and the pay label: weight 400, 10sp, default black.
    // Each use below narrows it to W300 with copy.
    val description = DefactoTypography.current.w400.copy(
        color = LocalColorsPalette.current.blackDefault,
        fontSize = 10.sp,
    )

    // Same 10sp black base as description, but bold. Headings differ from body text only by
    // weight.
    val title = DefactoTypography.current.w400.copy(
        color = LocalColorsPalette.current.blackDefault,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold
    )

    Column(
        modifier = Modifier.padding(top = 8.dp),
    ) {

        // The Text colour argument repeats the style's blackDefault, so either one alone gives the
        // same result.
        Text(
            modifier = Modifier,
            text = localRemote("teqPay.juzdan.whatis.title").toSpannedFromHtml().toAnnotatedString(),
            color = LocalColorsPalette.current.blackDefault,
            style = title,
        )

        Spacer(Modifier.height(4.dp))

        // W300 is set both on the annotated string and on the style, so spans from the HTML and
        // the unspanned text render at the same light weight.
        Text(
            modifier = Modifier,
            text = localRemote("teqPay.juzdan.whatis.description").toSpannedFromHtml()
                .toAnnotatedString(fontWeight = FontWeight.W300),
            color = LocalColorsPalette.current.blackDefault,
            style = description.copy(
                fontWeight = FontWeight.W300
            ),
        )

        // 16dp separates the two sections, while 4dp separates each heading from its own
        // description.
        Spacer(Modifier.height(16.dp))

        Text(
            modifier = Modifier,
            text = localRemote("teqPay.juzdan.howto.title").toSpannedFromHtml().toAnnotatedString(),
            color = LocalColorsPalette.current.blackDefault,
            style = title,
        )

        Spacer(
            modifier = Modifier.height(4.dp)
        )

        Text(
            modifier = Modifier,
            text = localRemote("teqPay.juzdan.howto.description")
                .toSpannedFromHtml().toAnnotatedString(fontWeight = FontWeight.W300),
            color = LocalColorsPalette.current.blackDefault,
            style = description.copy(
                fontWeight = FontWeight.W300
            ),
        )

        Spacer(
            modifier = Modifier.height(8.dp)
        )

        // The full-width 40dp black bar is the button. safeClickable gets a 1000L interval and a
        // lambda that calls onPayClick with no arguments.
        Row(
            modifier = Modifier
                .background(
                    color = Color.Black,
                    shape = RectangleShape
                )
                .height(40.dp)
                .fillMaxWidth()
                .safeClickable(
                    interval = 1000L,
                    onClick = { onPayClick() }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // SrcIn tinting paints white wherever the icon has alpha, so it shows white on the
            // black bar whatever colours the drawable holds.
            Image(
                painter = painterResource(R.drawable.ic_juzdan_checkout_svg),
                contentDescription = "ic_juzdan_checkout_svg",
                modifier = Modifier
                    .height(40.dp),
                colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn)
            )

            // Unlike the texts above, the pay label is used as plain text with no HTML parsing, so
            // any markup in it would show literally.
            Text(
                modifier = Modifier,
                text = localRemote("teqPay.juzdan.pay"),
                color = Color.White,
                style = description.copy(
                    fontWeight = FontWeight.W300
                ),
            )

        }
    }
}
