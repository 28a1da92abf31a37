/*
 * Draws a horizontal tab bar for the active catalog menu, with one text label per entry, tied to a
 * PagerState so the label at the pager's current page is dark and underlined while the others are
 * pale. Each label is measured and its width stored in a state list, and the sum of those widths
 * decides whether the row spreads across the screen or scrolls. Tapping a label reports its index
 * through onTabClick and then animates the pager to that page.
 */
package com.zenlelor.menu.menu.component

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.common.noRippleClick
import com.zenlelor.conditional
import com.zenlelor.extensions.updateItem
import com.zenlelor.menu.menu.viewModel.MenuState
import com.zenlelor.theme.LocalColorsPalette

import kotlinx.coroutines.launch

@Composable
fun MenuTabBarView(
    viewState: MenuState,
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit = {},
    onTabClick: ((Int) -> Unit)? = null,
) {

    val scope = rememberCoroutineScope()
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val scrollState = rememberScrollState()
    // Holds one measured label width per tab index and is written during composition. Because it
    // is snapshot state, new widths can trigger another composition that rechecks the fit.
    val width = remember(viewState.activeCatalogMenu) { mutableStateListOf<Dp>() }
    // The summed label widths, plus the 8dp the selected underline adds, are compared against this
    // less the 32dp row padding. On the first composition the list is
    // empty, so the sum is 0 and the row starts as fitting. Labels of 120, 140 and 110dp sum to
    // 370dp, which exceeds a 360dp screen, so the row scrolls.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // Tabs are spread across the screen when their measured widths fit, otherwise the row scrolls
    val contentHasFixedWidth = (screenWidth - 32.dp).value >= width.map { it.value }.sum() + 8.dp.value

    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .conditional(contentHasFixedWidth.not()) {
                    horizontalScroll(scrollState)
                },
            horizontalArrangement = if (contentHasFixedWidth) Arrangement.SpaceBetween
            else Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A null menu draws an empty bar.
            viewState.activeCatalogMenu?.forEachIndexed { i, item ->
                val isSelected = pagerState.currentPage == i
                val result = item.menuItemName
                // The text is measured with the 14sp w400 style, while the drawn label takes its
                // weight from newFontWeight.
                val measure = measurer.measure(
                    text = result.orEmpty(),
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 14.sp,
                    )
                )
                val measureWidth = with(density) { measure.size.width.toDp() }
                // Stores this tab's width at index i, so the fit check sees it on a later
                // composition.
                width.updateItem(i, measureWidth)

                Box(
                    modifier = Modifier.height(42.dp)
                ) {
                    Column(
                        modifier = Modifier.height(42.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = result.orEmpty(),
                            modifier = Modifier.noRippleClick {
                                // The callback runs before the scroll starts. animateScrollToPage
                                // suspends, so it is launched in the remembered scope.
                                onTabClick?.invoke(i)
                                scope.launch {
                                    pagerState.animateScrollToPage(i)
                                }
                            },
                            fontSize = 14.sp,
                            style = DefactoTypography.current.w400.copy(
                                color = if (isSelected) LocalColorsPalette.current.blackDefault else LocalColorsPalette.current.fontAccentPale,
                                fontSize = 14.sp
                            ).copy(fontWeight = newFontWeight(i, pagerState))
                        )

                        Spacer(Modifier.height(5.dp))
                        // The underline is 8dp wider than the measured text, so a 60dp label gets
                        // a 68dp line.
                        Divider(isSelected, measureWidth + 8.dp)
                    }
                }
            }
        }
    }
}

@Composable
private fun fontWeight(i: Int, pagerState: PagerState): FontWeight {
    return if (i == pagerState.currentPage) FontWeight.Bold else FontWeight.Normal
}

@Composable
private fun newFontWeight(i: Int, pagerState: PagerState): FontWeight {
    return if (i == pagerState.currentPage) FontWeight.Normal else FontWeight.Light
}

@Composable
private fun Divider(
    isSelected: Boolean, itemWidth: Dp
) {

    // Unselected tabs emit nothing here, so only the current tab shows a line below its 5dp
    // spacer.
    if (isSelected) Box(
        modifier = Modifier
            .width(itemWidth)
            .height(1.2.dp)
            .background(LocalColorsPalette.current.blackDefault),
    )
}
