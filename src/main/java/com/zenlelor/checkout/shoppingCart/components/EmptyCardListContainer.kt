/*
 * Shows recommendations for an empty cart as tabs over a pager. It builds a page list from
 * whichever of the campaign and last-visited lists in the state have items. One shared pager state
 * drives both the TabRow selection and the HorizontalPager. Swiping is disabled, so tab clicks are
 * the only way to change pages. Each page takes its header from the state and hands rendering to
 * CartCampaignItemsView or LastVisitedItemsView, passing the event callback through.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.theme.localColorsPalette

import java.util.ArrayList

import kotlinx.coroutines.launch

@Composable
fun EmptyCardListContainer(
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    // The list is rebuilt on every recomposition in a fixed order, campaign first. For example,
    // with both lists non-empty it is [CampaignItems, LastVisitedItems], but with only
    // last-visited items it is [LastVisitedItems] at index 0.
    val tabsItems = ArrayList<CartRecommendationPage>()
    if(state.emptyCartRowUiModel.cartCampaignList != null && state.emptyCartRowUiModel.cartCampaignList!!.isNotEmpty()){
        tabsItems.add(CartRecommendationPage.CampaignItems)
    }
    if(state.emptyCartRowUiModel.lastVisitedList != null && state.emptyCartRowUiModel.lastVisitedList!!.isNotEmpty()){
        tabsItems.add(CartRecommendationPage.LastVisitedItems)
    }
    // The page count equals the number of tabs, so it is zero when neither list has items.
    val pagerState = rememberPagerState(pageCount = {
        tabsItems.size
    })
    // This scope launches the suspending animateScrollToPage call from a tab click, which is not
    // itself a coroutine.
    val coroutineScope = rememberCoroutineScope()


    // With no pages nothing is drawn. The indicator below also indexes tabPositions by
    // currentPage, which needs at least one tab.
    if(tabsItems.size > 0){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp,
                vertical = 0.dp)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The selected tab follows the pager's current page, keeping both in step. A single
            // tab takes half the width, aligned to the start.
            TabRow(selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .fillMaxWidth(
                        if(tabsItems.size == 1) .5f else 1f
                    )
                    .align(Alignment.Start),
                contentColor = localColorsPalette.current.white,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        Modifier
                            .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                            .height(1.dp),
                        color = localColorsPalette.current.blackDefault
                    )
                },
                divider = {},
            ) {
                // Tab index and pager page index match because both come from the same tabsItems
                // order.
                tabsItems.forEachIndexed { index, destination ->
                    Tab(selected = pagerState.currentPage == index, onClick = {
                        coroutineScope.launch {
                            // The scroll runs only while the last-visited list has items. With
                            // both lists present this is always true, and with only the campaign
                            // page there is no other page to reach.
                            if(state.emptyCartRowUiModel.lastVisitedList != null && state.emptyCartRowUiModel.lastVisitedList!!.isNotEmpty()){
                                pagerState.animateScrollToPage(index)
                            }
                        }
                    }, modifier = Modifier.background(localColorsPalette.current.white),
                        text = { Text(text = (
                                when(destination) {
                                    // Null headers become empty strings before being uppercased
                                    // for the tab label.
                                    CartRecommendationPage.CampaignItems -> {state.emptyCartRowUiModel.basketOfferHeader?:""}
                                    CartRecommendationPage.LastVisitedItems -> {state.emptyCartRowUiModel.lastVisitedHeader?:""}
                                }
                                ).uppercase() ,
                                style = if(pagerState.currentPage == index){
                                    // The selected tab uses medium weight in the default black at
                                    // 12sp.
                                    DefactoTypography.current.w500.copy(
                                        color = localColorsPalette.current.blackDefault,
                                            fontSize = 12.sp)
                                } else{
                                    // Unselected tabs use light weight in the gray order-list
                                    // color, also at 12sp.
                                    DefactoTypography.current.w300.copy(
                                        color = localColorsPalette.current.ordersListColorGray,
                                        fontSize = 12.sp,)
                                }
                            )
                        })
                }
            }
            // Setting beyondViewportPageCount to the tab count keeps every page composed even when
            // it is off screen.
            HorizontalPager(
                userScrollEnabled = false,
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth(),
                beyondViewportPageCount = tabsItems.size,
            ) { page->
                val viewType = tabsItems[page]

                // The header is resolved the same way as the tab label, but it is passed to the
                // page without uppercasing.
                val header = when(viewType) {
                    CartRecommendationPage.CampaignItems -> {state.emptyCartRowUiModel.basketOfferHeader?:""}
                    CartRecommendationPage.LastVisitedItems -> {state.emptyCartRowUiModel.lastVisitedHeader?:""}
                }
                // This when covers every CartRecommendationPage. A new page type needs a branch
                // here and in the tab label.
                when(viewType) {
                    CartRecommendationPage.CampaignItems -> {
                        CartCampaignItemsView(
                            state,
                            onTriggerEvent,
                            header,
                        )
                    }
                    CartRecommendationPage.LastVisitedItems -> {
                        LastVisitedItemsView(
                            state,
                            onTriggerEvent,
                            header,
                        )
                    }
                }
            }
        }
    }
}
