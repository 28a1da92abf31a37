/*
 * The orders screens' centered dialog: a white card with a content slot on top and an action slot
 * below it. Closing it (back press or a tap outside) only reports through the dismiss callback,
 * so the caller's state decides whether it stays shown. The overloads carry the slot names each
 * screen uses and all draw the same card.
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
import kotlin.jvm.JvmName

@Composable
fun OrderDialog(
    topContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    onDismiss: () -> Unit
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

@Composable
@JvmName("OrderDialogContentPositive")
fun OrderDialog(
    content: @Composable () -> Unit,
    positiveButton: @Composable () -> Unit,
    onDismissClick: () -> Unit
) = OrderDialog(topContent = content, bottomContent = positiveButton, onDismiss = onDismissClick)

@Composable
@JvmName("OrderDialogContentAction")
fun OrderDialog(
    contentContent: @Composable () -> Unit,
    actionContent: @Composable () -> Unit,
    onDismissRequest: () -> Unit
) = OrderDialog(topContent = contentContent, bottomContent = actionContent, onDismiss = onDismissRequest)

@Composable
@JvmName("OrderDialogContentActions")
fun OrderDialog(
    content: @Composable () -> Unit,
    actions: @Composable () -> Unit,
    onDismiss: () -> Unit
) = OrderDialog(topContent = content, bottomContent = actions, onDismiss = onDismiss)

// dismissButtonSize is the size of the close control the body draws; the card itself ignores it.
@Composable
@JvmName("OrderDialogBodyClose")
fun OrderDialog(
    body: @Composable () -> Unit,
    closeButton: @Composable () -> Unit,
    dismissButtonSize: Dp,
    onDismissRequest: () -> Unit
) = OrderDialog(topContent = body, bottomContent = closeButton, onDismiss = onDismissRequest)

private fun Modifier.padding(horizontal = 16.dp): Modifier = this.then(
    Modifier.padding(horizontal = 16.dp)
)
