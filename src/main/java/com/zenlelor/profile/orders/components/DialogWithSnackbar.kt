/*
 * A centered dialog whose content is a white card, with a snackbar slot drawn over the bottom of
 * the dialog window, so messages about the dialog show above it rather than behind it. Closing it
 * (back press or a tap outside) only reports through onDismiss.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun DialogWithSnackbar(
    composableContent: @Composable () -> Unit,
    snackBarContent: @Composable () -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(Color.White)
                    .wrapContentHeight()
            ) {
                composableContent()
            }
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                snackBarContent()
            }
        }
    }
}
