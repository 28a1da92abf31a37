/*
 * Shows a horizontally scrollable row of text tabs above a swipeable pager of screens and keeps
 * the two in step. The pager state is the single source of truth. Clicking a tab only asks the
 * pager to animate to that page. A collector watching the pager's current page then moves the
 * highlighted tab and reports the page to the caller, so swipes and clicks both end in one place.
 * The remembered selected index drives the indicator position and the text styles.
 */
package com.zenlelor.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.theme.localColorsPalette

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Tab i in tabList is meant to match page i in contentScreens, and the page count comes from
 * contentScreens alone. Padding and height are plain ints that are turned into dp where used.
 */
@Composable
fun ScrollableTabContent(
    modifier: Modifier = Modifier,
    tabList: List<String> = emptyList(),
    contentScreens: List<@Composable () -> Unit>,
    initialTabIndex: Int = 0,
    onTabSelected: (Int) -> Unit = {},
    userScrollEnabled: Boolean = true,
    dividerColor: Color,
    indicatorColor: Color,
    selectedTabStyle: TextStyle? = null,
    unselectedTabStyle: TextStyle? = null,
    tabTextVerticalPadding: Int = 8,
    tabTextHeight: Int = 35,
    selectedTabFontWeight: FontWeight = FontWeight.W700,
    unselectedTabFontWeight: FontWeight = FontWeight.W400
) {
    // Remembered once, so a later change to initialTabIndex does not move the selection.
    var selectedTabIndex by remember { mutableIntStateOf(initialTabIndex) }
    // The page count is a lambda, so it is read again when contentScreens changes size.
    val pagerState = rememberPagerState(initialPage = selectedTabIndex, pageCount = { contentScreens.size })
    val scope = rememberCoroutineScope()

    // Keyed on Unit, the collector starts once and runs as long as this composable stays in
    // composition.
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current page at start and again on each change.
        // distinctUntilChanged drops repeats, so onTabSelected fires once for the initial page and
        // then once per new page.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->
                Timber.d("TabLog:: page: $page")
                // Writing this state recomposes the tab row, so the indicator and styles follow
                // the pager.
                selectedTabIndex = page
                onTabSelected(page)
            }
    }

    Column(modifier = modifier) {
        Box {
            // It is drawn first and aligned to the bottom, so the tab row paints over it and the
            // indicator sits on this thin line.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                thickness = 0.5.dp,
                color = dividerColor
            )

            // The transparent colours and empty divider leave the Box's own divider visible under
            // the tabs.
            ScrollableTabRow(
                selectedTabIndex = selectedTabIndex,
                containerColor = Color.Transparent,
                contentColor = Color.Transparent,
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    // A page with no tab of its own shows no indicator.
                    if (selectedTabIndex < tabPositions.size) {
                        TabRowDefaults.SecondaryIndicator(
                            Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                            height = 2.dp,
                            color = indicatorColor
                        )
                    }
                },
                divider = {}
            ) {
                tabList.forEachIndexed { index, title ->
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = tabTextVerticalPadding.dp)
                            .wrapContentWidth()
                            .dynamicHeight(tabTextHeight.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Together with a null indication on clickable, taps show no ripple.
                        val source = remember { MutableInteractionSource() }
                        val textColor = localColorsPalette.current.blackDefault
                        // A selected tab uses selectedTabStyle or an 18sp w700 default. An
                        // unselected tab uses unselectedTabStyle, then selectedTabStyle, then an
                        // 18sp w300 default. The font weight is replaced below either way.
                        val style = if (index == selectedTabIndex)
                            selectedTabStyle
                                ?: DefactoTypography.current.w700.copy(color = textColor, fontSize = 18.sp)
                        else
                            unselectedTabStyle
                                ?: selectedTabStyle
                                ?: DefactoTypography.current.w300.copy(color = textColor, fontSize = 18.sp)

                        Text(
                            text = title,
                            modifier = Modifier.clickable(interactionSource = source, indication = null) {
                                Timber.d("TabLog:: onClick: $index")
                                // Launched in a coroutine because animateScrollToPage suspends.
                                // The selection is not set here; it arrives through the collector
                                // once currentPage changes.
                                scope.launch { pagerState.animateScrollToPage(index) }
                            },
                            color = textColor,
                            style = if (index == selectedTabIndex)
                                style.copy(fontWeight = selectedTabFontWeight)
                            else
                                style.copy(fontWeight = unselectedTabFontWeight)
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(16.dp))

        // Each page index selects and invokes the matching entry in contentScreens.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            userScrollEnabled = userScrollEnabled
        ) { page ->
            contentScreens[page]()
        }
    }
}

/** Uses a fixed height, or wraps the content height when [height] is zero. */
fun Modifier.dynamicHeight(height: Dp): Modifier = if (height == 0.dp) wrapContentHeight() else height(height)
