/*
 * Draws one filter chip as a square-cornered outlined button whose fill and text colors swap with
 * the selected flag. Selection state and click handling stay with the caller.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.theme.localColorsPalette

@Composable
fun GiftClubHistoryFilterItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Taken from the composition local, so the chip follows whichever palette the surrounding
    // theme provides.
    val colors = localColorsPalette.current

    // The 1dp minimum replaces Material's default button minimum so the 40dp height and 8dp side
    // padding set the size. The border gradient has the same color at both stops, giving a plain
    // grey outline.
    OutlinedButton(
        modifier = Modifier
            .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp)
            .height(40.dp),
        onClick = onClick,
        shape = RectangleShape,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selected) colors.blackDefault else colors.white,
            contentColor = if (selected) colors.white else colors.blackDefault,
        ),
        border = ButtonDefaults.outlinedButtonBorder(enabled = true).copy(
            brush = Brush.linearGradient(listOf(Color(0xFFE9E8EA), Color(0xFFE9E8EA)))
        )
    ) {
        // The style sets the text color again to match contentColor, so a selected chip shows
        // white text on black.
        Text(
            text = title,
            style = DefactoTypography.current.w400.copy(
                color = if (selected) colors.white else colors.blackDefault,
                fontSize = 12.sp,
            )
        )
    }
}
