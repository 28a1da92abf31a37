/*
 * Tells the user a permission was refused for good and offers to open the app's system settings.
 */
package com.zenlelor.components.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * The dialog only shows text and reports taps. Opening the settings screen is up to onConfirm.
 * Hiding the dialog is up to the caller, because both buttons and a tap outside only call back.
 * With the default callbacks, neither button has any effect, and the default empty description
 * leaves the text slot blank.
 */
@Composable
fun PermissionSettingsDialog(
    modifier: Modifier = Modifier,
    title: String,
    description: String = "",
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {},
) {
    val palette = localColorsPalette.current
    AlertDialog(
        modifier = modifier,
        onDismissRequest = onDismiss,
        containerColor = palette.white,
        title = {
            Text(text = title, style = DefactoTypography.current.w700.copy(fontSize = 16.sp, color = palette.blackDefault))
        },
        text = {
            Text(text = description, style = DefactoTypography.current.w400.copy(fontSize = 14.sp, color = palette.blackDefault))
        },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // Both button labels are keys passed to localRemote, so their wording comes from
                // the same store as the app's other localised texts rather than from the caller.
                Text(text = localRemote("settings"), style = DefactoTypography.current.w600.copy(color = palette.blackDefault))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = localRemote("cancel"), style = DefactoTypography.current.w400.copy(color = palette.blackDefault))
            }
        },
    )
}
