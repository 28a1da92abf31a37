/*
 * A question row of the customer service and landing page FAQs: the title shows with a plus icon,
 * and a tap opens the answer (which may hold HTML) below it, turning the icon into a minus; another
 * tap closes it.
 */
package com.zenlelor.customerservices.main.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.common.noRippleClick
import com.zenlelor.features.common.R
import com.zenlelor.theme.LocalColorsPalette

/**
 * The open state belongs to each item alone. Other items do not close when this one opens, and no
 * caller can open or close it.
 */
@Composable
fun ExpandableItem(
    labelTitle: String,
    labelDescription: String,
) {
    // rememberSaveable keeps the item open across activity recreation, such as a rotation, as long
    // as it stays at the same place in the composition.
    var expanded by rememberSaveable { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        // The whole row, title and icon together, is the tap target, with no ripple. The padding
        // is applied after the click modifier, so the 12 dp above and below are also tappable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClick { expanded = !expanded }
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title takes all the width the 10 dp icon leaves, so a long title wraps instead
            // of pushing the icon out. It switches from weight w300 to w500 while the item is
            // open.
            Text(
                text = labelTitle,
                modifier = Modifier.weight(1f),
                style = if (expanded) DefactoTypography.current.w500.copy(fontSize = 14.sp)
                else DefactoTypography.current.w300.copy(fontSize = 14.sp),
                color = LocalColorsPalette.current.blackDefault
            )
            Icon(
                painter = painterResource(if (expanded) R.drawable.ic_menu_minus else R.drawable.ic_menu_plus),
                contentDescription = null,
                modifier = Modifier.size(10.dp),
                tint = LocalColorsPalette.current.blackDefault
            )
        }
        // The answer expands and fades with the AnimatedVisibility defaults. Its HTML is converted
        // by fromHtmlToString at size 12 on every composition of this text.
        AnimatedVisibility(visible = expanded) {
            Text(
                text = labelDescription.fromHtmlToString(fontSize = 12),
                modifier = Modifier.padding(bottom = 12.dp),
                color = LocalColorsPalette.current.blackDefault
            )
        }
    }
}
