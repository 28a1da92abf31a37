/*
 * The orders screens' centered dialog: a white card with a content slot on top and an action slot
 * below it. Closing it (back press or a tap outside) only reports through the dismiss callback,
 * so the caller's state decides whether it stays shown.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun OrderDialog(
    topContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    onDismiss: () -> Unit,
    // Size of the close control that the cancel screen's content draws; the card ignores it.
    dismissButtonSize: Dp = 24.dp
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(Color.White)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            topContent()
            bottomContent()
        }
    }
}
