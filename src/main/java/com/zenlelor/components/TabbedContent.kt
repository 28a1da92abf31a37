/*
 * Draws a row of text tabs above a content area and keeps the selected tab, the pager page and the
 * caller's callback in step. One selected index is held in composition state. Tapping a tab sets
 * it, reports it and animates the pager to that page, while a collector on the pager's settled
 * page reports and sets it when the user swipes. With swiping on, the content sits in a horizontal
 * pager; otherwise only the selected screen is drawn.
 */
package com.zenlelor.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.theme.localColorsPalette

import kotlinx.coroutines.launch

/**
 * Tabs and screens are matched by position, so tab i shows contentScreens[i], and the pager's page
 * count follows contentScreens rather than tabList.
 */
@Composable
fun TabbedContent(
    modifier: Modifier = Modifier,
    tabList: List<String> = emptyList(),
    contentScreens: List<@Composable () -> Unit>,
    initialTabIndex: Int = 0,
    onTabSelected: (Int) -> Unit = {},
    swipeEnabled: Boolean = true,
    style: TextStyle? = null,
) {
    // Seeded once from initialTabIndex; remember has no key, so a later change to that argument is
    // not picked up.
    var selectedTabIndex by remember { mutableIntStateOf(initialTabIndex) }
    // pageCount is a lambda, so the pager reads contentScreens.size each time it asks.
    val pagerState = rememberPagerState(initialPage = initialTabIndex, pageCount = { contentScreens.size })
    val scope = rememberCoroutineScope()

    // Keyed on pagerState, so one collector runs for the life of the pager. snapshotFlow emits the
    // starting page and then each distinct change, so onTabSelected also fires once for the
    // initial page.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect {
            onTabSelected(it)
            selectedTabIndex = it
        }
    }

    Column(modifier = modifier) {
        // The indicator is a 1 dp line placed by the tab position of the current selectedTabIndex,
        // so it moves as soon as that index changes.
        TabRow(
            selectedTabIndex = selectedTabIndex,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]) },
                    height = 1.dp,
                    color = localColorsPalette.current.blackDefault,
                )
            }
        ) {
            tabList.forEachIndexed { index, text ->
                Box(
                    modifier = Modifier
                        .padding(vertical = 7.dp)
                        .fillMaxWidth()
                        .height(35.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Paired with indication = null below, so a tap shows no ripple.
                    val interactionSource = remember { MutableInteractionSource() }

                    // A caller's style replaces this default of weight 400 at 16 sp.
                    val textStyle = style ?: DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 16.sp
                    )
                    // The explicit color overrides any color in the style. Weight is forced to
                    // Bold for the selected tab and Normal otherwise, whatever the style says.
                    Text(
                        text = text,
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                selectedTabIndex = index
                                onTabSelected(index)
                                scope.launch { pagerState.animateScrollToPage(index) }
                            }
                        ),
                        color = localColorsPalette.current.blackDefault,
                        style = textStyle.copy(
                            fontWeight = if (index == selectedTabIndex) FontWeight.Bold else FontWeight.Normal
                        ),
                    )
                }
            }
        }

        // With swiping off, the screen comes straight from selectedTabIndex, so only tab taps
        // change it.
        if (swipeEnabled) {
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                contentScreens[page]()
            }
        } else {
            contentScreens[selectedTabIndex]()
        }
    }
}

@DefactoPreviews
@Composable
fun TabbedContentPreview() {
    // Preview with two tab labels; the first starts selected and bold.
    TabbedContent(
        tabList = listOf("Tab 1", "Tab 2"),
        contentScreens = listOf(

        ),
        initialTabIndex = 0
    )
}
