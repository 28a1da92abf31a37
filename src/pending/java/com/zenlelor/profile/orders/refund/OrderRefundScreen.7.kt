/*
 * Shows a two-part info block: a row with a 24dp icon beside one remotely localized text, then,
 * 16dp below, a second remotely localized text drawn through OrderInfoText, both in the same 12sp
 * black weight-400 style.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.components.OrderInfoText
import com.zenlelor.theme.localColorsPalette

/**
 * Only the outer Column takes the caller's modifier; the inner parts build fresh Modifiers, so the
 * caller's padding or size does not pass down to them.
 */
@Composable
internal fun OrderRefundAddressBottomInfoSection(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The drawable comes from the common features module's R class, not this package's own
            // resources.
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(com.zenlelor.features.common.R.drawable.ic_cargo_tracking),
                contentDescription = "Icon"
            )
            Spacer(Modifier.width(8.dp))
            // The text is looked up from its key through localRemote() each time this composes.
            Text(
                textAlign = TextAlign.Start,
                text = "return.inaddress.desc1".localRemote(),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 12.sp
                )
            )
        }
        Spacer(Modifier.height(16.dp))
        // This text has no icon beside it, so it starts at the Column's left edge, not in line
        // with the first text.
        OrderInfoText(
            text = "return.inaddress.desc2".localRemote(),
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 12.sp
            )
        )
    }
}
