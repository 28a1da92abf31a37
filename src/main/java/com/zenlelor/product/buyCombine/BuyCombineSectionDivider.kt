/*
 * Draws a thin horizontal rule between sections of the lazy list, with 16 dp of space above it and
 * 4 dp below it.
 */
package com.zenlelor.product.buyCombine

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.theme.localColorsPalette

internal class BuyCombineSectionDivider(
    private val modifier: Modifier,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The spacers use a fresh Modifier, so the caller's modifier shapes only the divider and
        // not the gaps around it.
        Spacer(modifier = Modifier.height(16.dp))
        // The divider color is taken from the theme's current palette, so it follows whichever
        // palette is active.
        HorizontalDivider(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .height(1.dp),
            color = localColorsPalette.current.searchBarVerticalDividerColor,
        )
        Spacer(modifier = Modifier.height(4.dp))
    }
}
