/*
 * Shows a warning row with a 16dp info icon tinted error red and the given message, and draws
 * nothing when the message is empty. The default style uses the same palette red at 12sp as the
 * icon tint. A style passed by the caller replaces that default entirely, so the text can change
 * colour while the icon stays red.
 */
package com.zenlelor.checkout.shoppingCart.components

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.features.checkout.R
import com.zenlelor.theme.localColorsPalette

@Composable
fun EmptyWarningText(
    text: String,
    style: TextStyle = DefactoTypography.current.w300.copy(
        color = localColorsPalette.current.productDetailSizeOptionColorErrorRed,
        fontSize = 12.sp
    )
) {
    // An empty string emits no row, so no 16dp padding is taken. A string of only spaces is not
    // empty and still shows the icon.
    if (text.isNotEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_info_checkout),
                contentDescription = "ic_teq_payment_info1",
                modifier = Modifier.size(16.dp),
                tint = localColorsPalette.current.productDetailSizeOptionColorErrorRed
            )
            // The 8dp gap separates the 16dp icon from the text. The text fills the rest of the
            // row width and wraps there.
            Spacer(modifier = Modifier.width(8.dp))
            // The string is passed through toSpannedFromHtml and then toAnnotatedString before
            // display instead of being given to Text as a plain string.
            Text(
                text = text.toSpannedFromHtml().toAnnotatedString(),
                modifier = Modifier.fillMaxWidth(),
                style = style,
            )
        }
    }
}
