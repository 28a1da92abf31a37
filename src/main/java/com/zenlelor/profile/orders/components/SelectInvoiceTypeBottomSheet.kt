/*
 * Bottom sheet of an in-store order that lets the user pick how to get the receipt: download the
 * invoice or open the e-ticket. Each choice and the close icon only report through the callbacks;
 * the sheet is hidden first, in the given coroutine scope, when the user drags it away.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller owns sheetState and coroutineScope. The scope must outlive the sheet's composition,
 * or the hide launched on dismiss is cancelled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectInvoiceTypeBottomSheet(
    onDownloadInvoiceClick: () -> Unit,
    onTicketClick: () -> Unit,
    onCloseClick: () -> Unit,
    sheetState: SheetState,
    coroutineScope: CoroutineScope
) {
    // Dragging the sheet away or tapping the scrim starts hide() in the caller's scope.
    // onCloseClick runs once that job completes, and invokeOnCompletion fires on cancellation too,
    // so the caller always hears of the close. dragHandle = null draws no handle, and
    // RectangleShape leaves the top corners square.
    ModalBottomSheet(
        onDismissRequest = {
            coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onCloseClick() }
        },
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = Color.White,
        dragHandle = null
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // The title takes the weighted width, so it wraps before the close icon, which stays
            // at the end.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = localRemote("invoice.type.select"),
                    modifier = Modifier.weight(1f),
                    fontSize = 16.sp,
                    color = Color.Black
                )
                // The close icon reports at once without calling sheetState.hide(); unlike a
                // dismiss, hiding the sheet is left to the caller.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "Close",
                    tint = Color.Black,
                    modifier = Modifier.size(24.dp).safeClickable { onCloseClick() }
                )
            }
            Spacer(Modifier.height(16.dp))
            // The click comes before the vertical padding, so the 12 dp above and below the label
            // are part of the full-width tap area.
            Text(
                text = localRemote("download.invoice"),
                modifier = Modifier.fillMaxWidth().safeClickable { onDownloadInvoiceClick() }.padding(vertical = 12.dp),
                fontSize = 14.sp,
                color = Color.Black
            )
            // Laid out like the download row, with the same full-width tap area that includes the
            // padding.
            Text(
                text = localRemote("e.ticket"),
                modifier = Modifier.fillMaxWidth().safeClickable { onTicketClick() }.padding(vertical = 12.dp),
                fontSize = 14.sp,
                color = Color.Black
            )
        }
    }
}
