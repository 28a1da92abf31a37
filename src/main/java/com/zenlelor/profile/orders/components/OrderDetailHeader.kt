/*
 * Draws a full-width header for order-detail screens, with a centered title, an optional back icon
 * pinned to the start edge and an optional close icon pinned to the end edge, all layered in one
 * Box. Taps go straight to the caller's onBack and onClose lambdas through safeClickable, and the
 * header keeps no state of its own.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun OrderDetailHeader(
    title: String,
    icon: Int? = null,
    modifier: Modifier = Modifier,
    showBack: Boolean = false,
    onBack: () -> Unit = {},
    showClose: Boolean = false,
    onClose: () -> Unit = {}
) {
    Box(modifier = modifier
        .fillMaxWidth()
        .padding(vertical = 16.dp)) {
        // The back icon needs both showBack and a non-null drawable id, so with showBack true but
        // icon null nothing is drawn and onBack can never fire.
        if (showBack && icon != null) {
            Image(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = "Back",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .safeClickable(onClick = { onBack() })
            )
        }
        // The title is centered on the whole Box width, not on the space between the icons, so it
        // stays in the same place whether or not either icon is shown.
        Text(
            text = title,
            color = Color.Black,
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.ordersListColorBlack,
                fontSize = 18.sp,
            ),
            modifier = Modifier.align(Alignment.Center)
        )
        // The close icon always uses the shared ic_close drawable and ignores the icon parameter.
        if (showClose) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                contentDescription = "Close",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .safeClickable(onClick = { onClose() })
            )
        }
    }
}
