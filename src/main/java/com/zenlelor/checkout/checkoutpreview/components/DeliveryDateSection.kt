/*
 * Renders a delivery block with a 12sp title line above a smaller, muted line that pairs a
 * quantity with a label, both in light-weight typography.
 */
package com.zenlelor.checkout.checkoutpreview.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
fun DeliveryDateSection(
    deliveryTitle: String?,
    deliveryQty: Int?
) {
    // Only vertical padding applies because start and end are zero, so the block lines up with its
    // parent's edges.
    Column(modifier = Modifier.padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 16.dp)){
        // A null title renders as an empty line that still takes up its vertical space.
        Text(
            text = deliveryTitle.orEmpty(),
            style = DefactoTypography.current.w300.copy(fontSize = 12.sp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        // A null quantity shows as 0, so deliveryQty 3 yields "3 " followed by the localRemote
        // text for "product".
        Text(
            text = "${deliveryQty ?: 0} ${localRemote("product")}",
            style = DefactoTypography.current.w300.copy(fontSize = 10.sp, color = localColorsPalette.current.black500)
        )
    }

}
