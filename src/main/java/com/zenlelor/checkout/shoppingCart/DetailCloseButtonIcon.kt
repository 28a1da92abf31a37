/*
 * The cross icon of the basket's detail sheet close button, drawn in its own colours.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.R

@Composable
internal fun DetailCloseButtonIcon() {
    Icon(
        modifier = Modifier.size(18.dp),
        painter = painterResource(id = R.drawable.ic_cross),
        contentDescription = null,
        tint = Color.Unspecified
    )
}
