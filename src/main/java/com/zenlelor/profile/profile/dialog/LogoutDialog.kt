/*
 * Asks the user to confirm logging out: a title, a message and two text buttons. Both answers are
 * only reported; the caller's state decides when the dialog goes away.
 */
package com.zenlelor.profile.profile.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun LogoutDialog(
    title: String,
    text: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = title, color = Color.Black) },
        text = { Text(text = text, color = Color.Black) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(text = confirmText, color = Color.Black) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(text = dismissText, color = Color.Black) }
        },
        containerColor = Color.White
    )
}
