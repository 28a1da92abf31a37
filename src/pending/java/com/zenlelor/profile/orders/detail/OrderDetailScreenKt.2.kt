/*
 * Two composables draw label and value rows for order payment details, both styled with the shared
 * typography and color palette from composition locals. The bold variant splits the width by fixed
 * weights and can make either text clickable. The plain variant lets the value keep its natural
 * width and gives the rest to the title, which turns bold when isTotal is set.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.theme.localColorsPalette

// Bold label and value on one row; both texts become clickable only when enabled is true.
@Composable
fun OrderDetailPaymentInfoRowBold(
    title: String,
    value: String,
    enabled: Boolean? = false,
    titleClick: () -> Unit = {},
    valueClick: () -> Unit = {},
) {
    // Weights 4, 1 and 4 split the width nine ways, so on a 360dp row each text gets 160dp and the
    // gap gets 40dp.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Comparing with true means a null enabled acts like false, and no click is handled.
        Text(
            text = title,
            modifier = Modifier
                .weight(4F)
                .clickable(enabled = enabled == true, onClick = titleClick),
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.weight(1F))
        Text(
            text = value,
            modifier = Modifier
                .weight(4F)
                .clickable(enabled = enabled == true, onClick = valueClick),
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.End
        )
    }
}

/**
 * Label and value row whose label weight is bold only for a total line.
 */
@Composable
fun OrderDetailPaymentInfoRow(
    title: String,
    value: String,
    isTotal: Boolean = false
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = if (isTotal) {
                DefactoTypography.current.w700.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 13.sp
                )
            } else {
                DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 13.sp
                )
            },
            textAlign = TextAlign.Start
        )
        // Padding of 8dp on every side gives this spacer a 16dp gap.
        Spacer(modifier = Modifier.padding(8.dp))
        // This text has no weight, so it is measured first at its natural width, and the weighted
        // title fills what remains.
        Text(
            text = value,
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.End
        )
    }
}
