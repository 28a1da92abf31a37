/*
 * Shows one lazy-list row: a left-aligned bold heading whose text is the value localRemote returns
 * for the key "returnmethod".
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

internal object OrderRefundReturnMethodTitle {

    @Composable
    fun LazyItemScope.Content() {
        // Horizontal 16 dp padding lines this heading up with the padded address row. The style
        // copies the w700 typography and changes only the font size and the palette's black
        // colour.
        Text(
            text = localRemote("returnmethod"),
            modifier = Modifier.padding(horizontal = 16.dp),
            textAlign = TextAlign.Start,
            style = DefactoTypography.current.w700.copy(
                fontSize = 16.sp,
                color = localColorsPalette.current.ordersListColorBlack
            )
        )
    }
}
