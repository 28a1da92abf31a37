/*
 * Shows a clickable cancel label for a row, fetched through localRemote, whose tap simply calls
 * onDismiss.
 */
package com.zenlelor.profile.paymentinfo.savedcards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable

@Composable
fun RowScope.CancelButtonContent(onDismiss: () -> Unit) {
    Text(
        text = localRemote("cancel"),
        color = Color.White,
        style = DefactoTypography.current.w400,
        modifier = Modifier
            .safeClickable { onDismiss() }
    )
}
