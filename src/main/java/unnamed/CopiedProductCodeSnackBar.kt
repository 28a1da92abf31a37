/*
 * Draws a full-width white bar with a check icon and the given message, and calls onDismiss when
 * any part of it is tapped. It keeps no state, so the caller decides when to show or remove it.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Bar that confirms the product code was copied: a tick and the message. A tap dismisses it.
 */
@Composable
fun CopiedProductCodeSnackBar(
    onDismiss: () -> Unit,
    message: String,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the whole bar, padding included, is the tap target.
    // heightIn keeps the bar at least 56dp tall and lets a long, wrapping message make it taller.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .background(Color.White)
            .clickable(onClick = onDismiss)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content description and the tint are fixed, so they do not follow the theme or the
        // locale.
        Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = "Success Icon", tint = Color(0xFF2E7D32))
        // The start padding keeps the message 8dp clear of the icon.
        Text(text = message, modifier = Modifier.padding(start = 8.dp), fontSize = 12.sp, color = Color.Black)
    }
}
