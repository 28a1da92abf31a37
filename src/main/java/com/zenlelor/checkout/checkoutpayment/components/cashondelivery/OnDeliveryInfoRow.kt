/*
 * Draws one informational line in a row: a 20 dp icon, an 8 dp gap, then text converted from HTML,
 * all vertically centred and packed to the start.
 */
package com.zenlelor.checkout.checkoutpayment.components.cashondelivery

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString

@Composable
fun OnDeliveryInfoRow(@DrawableRes iconId: Int, text: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // announce only the text.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )

        Spacer(modifier = Modifier.width(8.dp))

        // The text's 8 dp vertical padding, rather than the 20 dp icon, mostly sets each row's
        // height and spaces stacked rows apart.
        Text(
            text = fromHtmlToString(text),
            modifier = Modifier.padding(vertical = 8.dp),
            style = DefactoTypography.current.w400.copy(fontSize = 12.sp, lineHeight = 18.sp)
        )
    }
}
