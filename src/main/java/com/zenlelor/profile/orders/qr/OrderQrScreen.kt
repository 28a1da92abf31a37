/*
 * Shows a full-screen page with a header that navigates back and a QR view built from the order's
 * base64 index. The header title comes from localRemote under the key order.qr.title, and tapping
 * the navigation icon calls navigateBack.
 */
package com.zenlelor.profile.orders.qr

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.components.OrderDetailQrView

@Composable
fun OrderQrScreen(
    orderIndexBase64: String,
    navigateBack: () -> Unit,
) {
    Column(
        modifier = Modifier.baseScreen(false).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NavHeaderBar(
            modifier = Modifier
                .padding(vertical = 4.dp),
            onBackClick = navigateBack,
            title = localRemote(key = "order.qr.title")
        )
        // orderIndexBase64 is handed to OrderDetailQrView as given, with no decoding here. The
        // view is drawn at a fixed 200dp size with 16dp of spacing above it, below the header.
        OrderDetailQrView(
            orderIndexBase64,
            modifier = Modifier.padding(top = 16.dp),
            size = 200.dp
        )
    }
}
