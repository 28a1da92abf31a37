/*
 * Shows an e-ticket as a column under a header that has a back action: a QR image, a divider, a
 * barcode, and an optional caption. The QR and barcode images are decoded from Base64 strings.
 * Decoding runs inside the composable, so it repeats on every recomposition. The navigateBack
 * callback runs only from the header's back action.
 */
package com.zenlelor.profile.orders.offlinedetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.components.BarcodeView
import com.zenlelor.theme.localColorsPalette

import java.util.Base64

import unnamed.QrImageView

@Composable
fun ETicketScreen(
    navigateBack: () -> Unit,
    barcodeBase64: String? = null,
    qrBase64: String? = null,
    text: String? = null,
) {
    Column(
        modifier = Modifier.baseScreen(true).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NavHeaderBar(
            onBackClick = { navigateBack() },
            title = localRemote("offline.order.eTicket.title"),
        )

        // The basic Base64 decoder accepts only the standard alphabet, with no URL-safe characters
        // or line breaks; any other QR string shows no QR image.
        if (qrBase64 != null) {
            val qrBytes = runCatching { Base64.getDecoder().decode(qrBase64) }.getOrNull()

            QrImageView(bytes = qrBytes)
        }

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
            thickness = 1.dp,
            color = localColorsPalette.current.softGray,
        )

        // Decoded with the same decoder, so callers must pass plain standard Base64.
        if (barcodeBase64 != null) {
            val bytes = Base64.getDecoder().decode(barcodeBase64)

            BarcodeView(bytes = bytes)
        }

        Spacer(
            modifier = Modifier.height(2.dp),
        )

        // A null caption renders as empty text, so the column keeps the same structure.
        Text(
            text = text ?: "",
            style = DefactoTypography.current.w500,
        )
    }
}
