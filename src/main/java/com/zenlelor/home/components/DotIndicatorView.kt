/*
 * Draws a row of page-indicator dots that highlights one index and mirrors that index for
 * right-to-left locales. Styling has two modes: plain dots, or a new-landing mode where the
 * selected dot stretches into a wide pill. An optional padded backdrop can wrap the row.
 */
package com.zenlelor.home.components

import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zenlelor.conditional
import com.zenlelor.theme.localColorsPalette
import java.util.Locale

@Composable
internal fun DotIndicatorView(
    modifier: Modifier = Modifier,
    count: Int,
    selectedIndex: Int,
    withPadding: Boolean = false,
    isNewLanding: Boolean = false
) {
    // Nothing is drawn for zero or one item, so a single page shows no indicator.
    if (count > 1) {
        val locale = Locale.getDefault()
        val direction = TextUtils.getLayoutDirectionFromLocale(locale)
        // Mirror the selected position for right-to-left locales
        val selectedDotIndex = if (direction == View.LAYOUT_DIRECTION_RTL) {
            // For example, count 4 and selectedIndex 0 give selectedDotIndex = 3.
            count - selectedIndex - 1
        } else {
            selectedIndex
        }
        Box(
            modifier = modifier.conditional(withPadding) {
                height(10.dp)
                    .then(if (isNewLanding) Modifier else Modifier.background(Color(0xFFC7C6CB)))
                    .padding(horizontal = 6.dp, vertical = 0.dp)
            }
        ) {
            Row(
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                for (j in 0 until count) {
                    // Each dot is compared with selectedDotIndex, not with selectedIndex.
                    val isSelected = j == selectedDotIndex
                    Box(
                        modifier = Modifier
                            .then(
                                if (isSelected && isNewLanding) {
                                    // CircleShape rounds the ends of this 60×5 box, so it appears
                                    // as a pill rather than a circle.
                                    Modifier.size(width = 60.dp, height = 5.dp)
                                } else Modifier.size(size = 6.dp)
                            )
                            .background(
                                if (isSelected && !isNewLanding) {
                                    // Outside new-landing mode, the selected dot's fixed colour
                                    // depends on withPadding.
                                    if (withPadding) Color(0xFF555555) else Color(0xFF848484)
                                } else if (isNewLanding && isSelected) {
                                    localColorsPalette.current.white
                                } else {
                                    // Unselected dots in both modes use the palette's gray50.
                                    localColorsPalette.current.gray50
                                }, shape = CircleShape
                            )
                    )
                }
            }
        }
    }
}
