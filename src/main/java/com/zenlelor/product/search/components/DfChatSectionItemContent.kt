/*
 * One tag chip of the chat section; any tap opens the chat through onItemClick.
 */
package com.zenlelor.product.search.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun DfChatSectionItemContent(
    tag: String,
    onItemClick: () -> Unit,
) {
    // The border wraps the whole chip, and the click area covers it too. Padding is applied inside
    // both, so the 12dp by 8dp inset is within the border and still tappable. The tag itself is
    // not passed to onItemClick.
    Text(
        text = tag,
        modifier = Modifier
            .border(1.dp, LocalColorsPalette.current.productDetailComponentBorder)
            .clickable { onItemClick() }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        style = DefactoTypography.current.w400.copy(
            color = LocalColorsPalette.current.blackDefault,
            fontSize = 12.sp
        )
    )
}
