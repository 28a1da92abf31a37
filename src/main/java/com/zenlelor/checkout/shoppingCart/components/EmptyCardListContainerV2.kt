/*
 * Shows the empty-cart recommendations as a row of text tabs above a horizontal pager, with one
 * tab and one page for each recommendation list that has items. A list of page kinds is built
 * first from the cart state. The tab row and the pager both index into that same list, so a tab's
 * position always matches its pager page. Tapping a tab animates the shared pager state to that
 * index. The pager's current page decides which tab is drawn selected, with a heavier weight and
 * an underline. Each page hands its content to a view that gets the full state, the event callback
 * and a header title.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.launch

@Composable
fun EmptyCardListContainerV2(
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    // Campaign items come before last-visited items when both are present. A list that is null or
    // empty gets no page. For example, with no campaigns but some last-visited items, the result
    // is just [LastVisitedItems], so that page sits at index 0. The list is rebuilt only when
    // state changes.
    val pages = remember(state) {
        buildList {
            if (!state.emptyCartRowUiModel.cartCampaignList.isNullOrEmpty()) {
                add(CartRecommendationPage.CampaignItems)
            }
            if (!state.emptyCartRowUiModel.lastVisitedList.isNullOrEmpty()) {
                add(CartRecommendationPage.LastVisitedItems)
            }
        }
    }

    // With neither list populated, nothing is drawn at all, not even an empty tab row.
    if (pages.isEmpty()) return

    // The page count is read through a lambda, so it follows the size of the current pages list.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val coroutineScope = rememberCoroutineScope()

    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Tabs are laid out in page order, so each tab's index is also the pager page it
            // selects.
            pages.forEachIndexed { index, page ->
                val isSelected = pagerState.currentPage == index
                // A missing header becomes an empty title, which still produces a tab with a
                // zero-width underline.
                val title = when (page) {
                    CartRecommendationPage.CampaignItems -> state.emptyCartRowUiModel.basketOfferHeader
                    CartRecommendationPage.LastVisitedItems -> state.emptyCartRowUiModel.lastVisitedHeader
                } ?: ""

                // The underline under the selected tab is as wide as its measured title
                val textLayout = textMeasurer.measure(
                    text = title.uppercase(),
                    style = DefactoTypography.current.w400.copy(fontSize = 12.sp)
                )
                // Converts the measured pixel width to dp using the current screen density, so the
                // underline matches the width of the rendered text.
                val underlineWidth = with(density) { textLayout.size.width.toDp() }

                // Clicks are disabled on the tab already shown, so tapping it starts no scroll.
                Box(
                    modifier = Modifier
                        .height(42.dp)
                        .clickable(
                            enabled = !isSelected,
                            onClick = {
                                coroutineScope.launch {
                                    // The scroll is a suspending animation, so it runs in the
                                    // composition's coroutine scope instead of directly inside the
                                    // click handler.
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(
                        modifier = Modifier
                            .height(42.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Selected and unselected tabs differ only in font weight; their colour
                        // and size are the same.
                        val textStyle = if (isSelected) {
                            DefactoTypography.current.w400.copy(
                                color = localColorsPalette.current.blackDefault,
                                fontSize = 12.sp,
                            )
                        } else {
                            DefactoTypography.current.w300.copy(
                                color = localColorsPalette.current.blackDefault,
                                fontSize = 12.sp,
                            )
                        }

                        Text(
                            text = title.uppercase(),
                            style = textStyle,
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        // The spacer above is kept for every tab, so selected and unselected
                        // titles sit at the same height.
                        if (isSelected) {
                            Box(
                                modifier = Modifier
                                    .width(underlineWidth)
                                    .height(1.dp)
                                    .background(localColorsPalette.current.blackDefault),
                            )
                        }
                    }
                }
            }
        }

        // Swiping the pager also changes currentPage, which moves the selected tab in the row
        // above.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth(),
        ) { page ->
            when (pages[page]) {
                // Both pages pass isEmptyCart as true, and their titles come from the same header
                // fields as the tabs.
                CartRecommendationPage.CampaignItems -> {
                    CartCampaignItemsView(
                        state = state,
                        onTriggerEvent = onTriggerEvent,
                        tabName = state.emptyCartRowUiModel.basketOfferHeader ?: "",
                    )
                }

                CartRecommendationPage.LastVisitedItems -> {
                    LastVisitedItemsView(
                        state = state,
                        onTriggerEvent = onTriggerEvent,
                        tabName = state.emptyCartRowUiModel.lastVisitedHeader ?: "",
                    )
                }
            }
        }
    }
}
