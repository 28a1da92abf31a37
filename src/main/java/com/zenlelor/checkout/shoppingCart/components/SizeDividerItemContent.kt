/*
 * Draws a horizontal divider as a lazy-list item, colored with the palette's soft gray.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.theme.BasePalette

class SizeDividerItemContent(private val colorPalette: BasePalette) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Padding is on start, top and end only, so the divider sits 24dp below the item above and
        // touches the item below.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = 24.dp,
                top = 24.dp,
                end = 24.dp,
            ),
            color = colorPalette.softGray
        )
    }
}
