/*
 * Notice at the top of the delivery step for a shopper without an account token: the order goes on
 * as a guest, and the order details are reached without an account.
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
import com.zenlelor.localStorage.localRemote

@Composable
fun CheckoutGuestCompanyLayout() {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(text = localRemote("guest.order.title"), fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = localRemote("guest.login.info"), fontSize = 12.sp)
    }
}
