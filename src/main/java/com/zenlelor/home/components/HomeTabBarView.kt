/*
 * Draws a row of tab titles that stays in step with a pager and sends analytics events when the
 * page changes. The code measures each title, keeps the widths in a shared state list, and adds
 * them up to choose a layout. If they fit, the titles are spread evenly; if not, the row scrolls
 * sideways. Tapping a title animates the pager to that page. The pager's current page then sets
 * which title is bold and underlined.
 */
package com.zenlelor.home.components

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.conditional
import com.zenlelor.extensions.updateItem
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingState
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
fun HomeTabBarView(
    viewState: HomeLandingState,
    pagerState: PagerState,
    onTriggerEvent: (HomeLandingEvent) -> Unit,
    onClick: () -> Unit = {}
) {
    val scope = rememberCoroutineScope()
    val textMeasurer = rememberTextMeasurer()
    val scrollState = rememberScrollState()
    // Holds one measured width per tab index; the total is read on each composition to decide
    // whether the row must scroll.
    val itemWidths = remember { mutableStateListOf<Dp>() }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val density = LocalDensity.current

    Spacer(Modifier.height(10.dp))
    // The effect restarts each time the current page changes. getOrNull plus orEmpty sends an
    // empty title when the page index is outside the tabs list.
    LaunchedEffect(pagerState.currentPage) {
        val currentPageTitle = viewState.tabs.getOrNull(pagerState.currentPage)
        onTriggerEvent(HomeLandingEvent.TagOtherPageViewEvent(currentPageTitle.orEmpty()))
        // The first Kotlin source file on the call stack names the reporting screen class
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        onTriggerEvent(HomeLandingEvent.SendScreenEvent("Home Screen", className))
    }

    // The 32dp is taken off as side margin. For example, a 360dp screen leaves 328dp for the
    // titles.
    val availableWidth = screenWidth - 32.dp
    val totalContentWidth = itemWidths.map { it.value }.sum()

    // While the list is still empty, the sum is 0, so the row counts as fitting. For example,
    // titles of 90, 100 and 120dp total 310dp and fit in 328dp. Adding a 60dp title makes 370dp,
    // which switches the row to scrolling.
    val fitsInScreen = availableWidth.value >= totalContentWidth

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .conditional(!fitsInScreen) {
                // Scrolling and extra padding are applied only when the titles overflow. A row
                // that fits keeps a fixed width, so SpaceEvenly can spread the titles.
                horizontalScroll(scrollState)
                    .padding(horizontal = 8.dp)
            },
        horizontalArrangement = if (fitsInScreen) Arrangement.SpaceEvenly else Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The tab's index is used both to check selection against the pager and as the page to
        // scroll to.
        viewState.tabs.forEachIndexed { originalIndex, title ->
            val isSelected = pagerState.currentPage == originalIndex

            // The width is measured from the raw title at 14sp with the default weight. This value
            // sets both the layout total and the underline width.
            val textWidth = with(density) {
                textMeasurer.measure(
                    text = title,
                    style = TextStyle(fontSize = 14.sp)
                ).size.width.toDp()
            }
            // Stores this tab's width at its index in the shared list that the fit check adds up.
            itemWidths.updateItem(originalIndex, textWidth)
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = fromHtmlToString(
                        html = title,
                        fontSize = 14,
                        fontWeight = if (originalIndex == pagerState.currentPage) FontWeight.W700 else FontWeight.W400
                    ),
                    modifier = Modifier.safeClickable(onClick = {
                        onClick()
                        scope.launch {
                            // The animation suspends, so it runs in the composition's scope. When
                            // it finishes, the new current page restarts the effect above.
                            pagerState.animateScrollToPage(originalIndex)
                        }
                    }),
                    fontSize = 14.sp,
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 14.sp
                    ).copy(
                        fontWeight = if (originalIndex == pagerState.currentPage) FontWeight.W700 else FontWeight.W400
                    ),
                )
                Spacer(Modifier.height(4.dp))
                if (isSelected) {
                    // The underline uses the measured text width, so it spans the title, not the
                    // whole column.
                    Box(
                        modifier = Modifier
                            .width(textWidth)
                            .height(1.dp)
                            .background(LocalColorsPalette.current.blackDefault)
                    )
                }
            }
        }
    }
}
