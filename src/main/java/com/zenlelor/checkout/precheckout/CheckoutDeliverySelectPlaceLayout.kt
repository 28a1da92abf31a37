/*
 * Heading of the delivery step: the "delivery" title and, until a delivery place is chosen, the
 * hint to pick one to see the shipping options.
 */
package com.zenlelor.checkout.precheckout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.localStorage.localRemote

@Composable
fun CheckoutDeliverySelectPlaceLayout(
    state: CheckoutDeliveryState,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(text = localRemote("delivery"), fontSize = 14.sp, fontWeight = FontWeight.Bold)
        if (state.selectedDeliveryType == DeliveryTypeEnum.NONE) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = localRemote("select.delivery.point.see.shipping.options"), fontSize = 12.sp)
        }
    }
}
