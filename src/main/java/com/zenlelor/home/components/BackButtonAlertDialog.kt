/*
 * Shows a confirmation dialog for leaving the screen, whose visibility and both outcomes are owned
 * by the caller. The composable keeps no state of its own, so the caller must flip visible to
 * false inside onDismiss or onConfirm for the dialog to close.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Stateless dialog wrapper: visible gates composition, onDismiss handles both the dismiss button
 * and outside or back dismissal, and onConfirm handles only the confirm button.
 */
@Composable
fun BackButtonAlertDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // When visible is false nothing is composed, so the dialog leaves the screen on the next
    // recomposition after the caller's state changes.
    if (visible) {
        // onDismissRequest shares onDismiss with the dismiss button, so a back press or outside
        // tap behaves exactly like that button.
        AlertDialog(
            containerColor = MaterialTheme.colorScheme.surface,
            shape = RoundedCornerShape(0.dp),
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = onConfirm
                ) {
                    // The confirm slot's label is wired to onConfirm, and its style matches the
                    // dismiss label at 12sp.
                    Text(
                        "Home Ekraný",
                        style = TextStyle(
                            color = Color.Black.copy(alpha = 0.6f),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = (-0.25).sp,
                        )
                    )
                }
            },
            dismissButton = {
                TextButton(
                    onClick = onDismiss
                ) {
                    // The dismiss slot's label is wired to onDismiss.
                    Text(
                        "Çıkmaya devam et",
                        style = TextStyle(
                            color = Color.Black.copy(alpha = 0.6f),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = (-0.25).sp,
                        )
                    )
                }
            },
            title = {
                Text(
                    "Çıkmak istediğinize emin misiniz?",
                    style = TextStyle(
                        color = Color.Black.copy(alpha = 0.6f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = (-0.25).sp,
                    )
                )
            },
            text = {
                Text(
                    "İndirimli alışverişe devam edilmesini öneriyoruz.",
                    style = TextStyle(
                        color = Color.Black.copy(alpha = 0.6f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = OpenSansFontFamily(),
                        lineHeight = 19.47.sp,
                        letterSpacing = (-0.25).sp,
                    )
                )
            }
        )
    }
}
