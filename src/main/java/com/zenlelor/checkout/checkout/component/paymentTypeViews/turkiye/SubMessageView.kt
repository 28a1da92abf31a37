/*
 * Renders two single-row checkout notices: an info icon beside formatted text, and a warning icon
 * beside formatted text whose style the caller can replace. Both pass the string through
 * toSpannedFromHtml and then toAnnotatedString, so HTML markup shows as styled spans. Both render
 * nothing when the string is empty.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.features.checkout.R
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun SubMessageView(text: String) {
    // An empty string emits no composable at all, so callers can pass a blank message without
    // reserving any space.
    if (text.isNotEmpty()) {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 16dp icon is tinted black, which overrides the drawable's own colors.
            Icon(
                painter = painterResource(id = R.drawable.ic_info_checkout),
                contentDescription = "ic_teq_payment_info1",
                modifier = Modifier.size(16.dp),
                tint = Color.Black
            )

            // The explicit color and 10sp font size take precedence over the matching values in
            // the w400 style. The 16dp start padding is the only gap between the icon and the
            // text.
            Text(
                text = text.toSpannedFromHtml().toAnnotatedString(),
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                color = Color.Black,
                fontSize = 10.sp,
                style = DefactoTypography.current.w400,
            )
        }
    }
}

/**
 * The default style reads the composition locals at call time, so it follows the current theme. A
 * style passed by the caller replaces its size and color entirely.
 */
@Composable
fun WarningText(text: String, style: TextStyle = DefactoTypography.current.w500.copy(
     fontSize = 10.sp,
     color = LocalColorsPalette.current.textDefaultBlack
 )) {
    if (text.isNotEmpty()) {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_warning_checkout),
                contentDescription = "ic_warning_checkout",
                modifier = Modifier.size(12.dp),
                tint = Color.Black
            )

            // A fixed 4dp gap separates the icon from the text here, instead of text padding.
            Spacer(modifier = Modifier.width(4.dp))

            // The text has no padding, and its color and size come only from the style.
            Text(
                text = text.toSpannedFromHtml().toAnnotatedString(),
                modifier = Modifier.fillMaxWidth(),
                style = style,
            )
        }
    }
}
