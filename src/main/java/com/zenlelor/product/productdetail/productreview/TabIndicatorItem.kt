/*
 * Draws a 1dp underline beneath the tab that matches the pager's current page, for use as a tab
 * row indicator.
 */
package com.zenlelor.product.productdetail.productreview

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.theme.BasePalette
import androidx.compose.foundation.pager.PagerState

internal class TabIndicatorItem(
    private val pagerState: PagerState,
    private val colorPalette: BasePalette
) {
    @Composable
    fun Indicator(tabPositions: List<TabPosition>) {
        // tabPositions needs an entry for every pager page, because it is indexed by currentPage.
        // The line moves as the page changes. A page index past the end of the list throws
        // IndexOutOfBoundsException.
        TabRowDefaults.SecondaryIndicator(
            modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
            height = 1.dp,
            color = colorPalette.productDetailColorHeaderBlack,
        )
    }
}
