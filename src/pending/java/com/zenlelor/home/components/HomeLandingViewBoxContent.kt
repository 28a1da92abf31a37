/*
 * Lays out the home landing screen inside a BoxWithConstraints. It builds a vertically scrolling
 * column that also tracks pull gestures, with the app bar, the tab bar and a block as tall as the
 * box holding the search bar, the refresh indicator and a horizontal pager. Each pager page is
 * picked from the principal type of the tab item at that index. The caller's MutableStates are
 * only written here: scrollToTop, isScrollingUp, isGenderChangedByClick and isSearchBarOnScreen.
 * The gamification button is composed after the column, so it is drawn over it.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

import com.zenlelor.baseScreen
import com.zenlelor.isVisibleOnScreen
import com.zenlelor.common.ContentSearchView
import com.zenlelor.enums.BarcodeScreenSourcePageTypeEnum
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.enums.VisibilityStateEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingState
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.zenlelor.navigation.NavSources

import kotlinx.coroutines.delay

import timber.log.Timber

import unnamed.GamificationButton

/**
 * Content of the home landing screen inside its BoxWithConstraints.
 * It shows a pull-to-refresh, vertically scrolling column with the app bar, the tab bar,
 * the search bar and the tab pager, and the gamification button when it is visible.
 * @param bottomBarItem - the currently selected item in the bottom navigation bar
 * @param scrollState - the scroll state of the page
 * @param pullToRefreshState - the state of the pull to refresh functionality
 * @param viewState - the state of the view
 * @param scrollToTop - whether to scroll to the top of the page
 * @param isScrollingUp - whether the user is currently scrolling up
 * @param onTriggerEvent - callback function to handle events such as navigation
 * @param pagerState - the state of the tab pager
 * @param isGenderChangedByClick - whether the gender has been changed by a tab click
 * @param isSearchBarOnScreen - visibility of the search bar on the screen
 * @param viewModel - the view model of the home landing screen
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BoxWithConstraintsScope.HomeLandingViewBoxContent(
    bottomBarItem: MutableState<BottomBarItemsEnum?>,
    scrollState: ScrollState,
    pullToRefreshState: PullToRefreshState,
    viewState: HomeLandingState,
    scrollToTop: MutableState<Boolean>,
    isScrollingUp: MutableState<Boolean>,
    onTriggerEvent: (HomeLandingEvent) -> Unit,
    pagerState: PagerState,
    isGenderChangedByClick: MutableState<Boolean>,
    isSearchBarOnScreen: MutableState<VisibilityStateEnum>,
    viewModel: HomeLandingViewModel
) {
    // The pager block gets this fixed height because verticalScroll gives its content an unbounded
    // height. Without it the pager's fillMaxHeight would have no bound to fill.
    val maxHeight = this.maxHeight
    // Restarts only when the selected bottom item changes; setting the same item again keeps the
    // key and does nothing. When HOME is selected and the page is not at offset 0, it waits 300 ms
    // and then raises scrollToTop. If the item changes again within those 300 ms, the effect is
    // cancelled and the flag is never set.
    LaunchedEffect(key1 = bottomBarItem.value) {
        if (bottomBarItem.value == BottomBarItemsEnum.HOME) {
            if (scrollState.value != 0) {
                delay(300)
                scrollToTop.value = true
            }
        }
    }

    // Remembered once, so the same connection object and the captured isScrollingUp state survive
    // recompositions.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Every scroll first records its direction from the offered delta and consumes
                // nothing (Offset.Zero), so the scroll itself is never altered.
                if (available.y > 0) {
                    isScrollingUp.value = true
                } else if (available.y < 0) {
                    isScrollingUp.value = false
                }
                return Offset.Zero
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Uses the leftover delta after the content has scrolled. A positive y sets the
                // flag and a negative y clears it. A zero leftover keeps the value written in
                // onPreScroll.
                if (available.y > 0) {
                    isScrollingUp.value = true
                } else if (available.y < 0) {
                    isScrollingUp.value = false
                }
                return Offset.Zero
            }
        }
    }


    // pullToRefresh is outermost, so it sees drags the scroll does not consume. Its 360 dp
    // threshold is the pull distance pullToRefreshState measures progress against. With
    // isRefreshing fixed to false, this column never shows a refreshing state of its own.
    Column(
        modifier = Modifier
            .baseScreen()
            .pullToRefresh(
                isRefreshing = false,
                state = pullToRefreshState,
                threshold = 360.dp,
                onRefresh = {}
            )
            .verticalScroll(
                state = scrollState,
            )
            .nestedScroll(
                connection = nestedScrollConnection
            ),
    ) {

        HomeAppBarView(onTriggerEvent = onTriggerEvent)
        // Tapping the code action in the tab bar sets isGenderChangedByClick to true. The home tab
        // content callbacks below set it back to false.
        HomeTabBarView(
            viewState = viewState,
            pagerState = pagerState,
            onTriggerEvent = onTriggerEvent,
            onClickMyCode = { isGenderChangedByClick.value = true }
        )

        //home Pager starts here

        Column(modifier = Modifier.height(maxHeight)) {

            // isVisibleOnScreen writes the search bar's current visibility into
            // isSearchBarOnScreen, so the caller can tell whether the bar has scrolled off.
            ContentSearchView(
                Modifier.isVisibleOnScreen { state ->
                    isSearchBarOnScreen.value = state
                }
            ) {
                // File name of the first Kotlin frame on the call stack
                val className =
                    Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName?.removeSuffix(
                            ".kt"
                        )
                        ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                // The resolved file name is logged through the view model before navigating, so
                // the search click is attributed to a source. The search screen is then opened
                // with the HOME_SCREEN source type.
                viewModel.logSearchClick(className)
                onTriggerEvent(
                    HomeLandingEvent.NavigateNext(
                        NavSources.NavSearchMainScreen(BarcodeScreenSourcePageTypeEnum.HOME_SCREEN.type)
                    )
                )
            }
            // Uses the same state as the pullToRefresh modifier, so the indicator follows the
            // column's pull distance between the search bar and the pager.
            PulRefreshIndicator(pullToRefreshState)
            HorizontalPager(modifier = Modifier
                .fillMaxHeight()
                .nestedScroll(
                    remember {
                        object : NestedScrollConnection {
                            override suspend fun onPreFling(available: Velocity): Velocity {
                                return if (scrollState.value > 170.toKpixel()) {
                                    Velocity(0F, 0F)
                                } else {
                                    super.onPreFling(available)
                                }
                            }


                        }
                    }
                ),
                state = pagerState) { selectedPage ->
                if (pagerState.currentPage == 0) {
                    // Decided by pagerState.currentPage, not by selectedPage. Every page composed
                    // while page 0 is current sets the flag to true, and any page composed while
                    // another page is current sets it to false.
                    viewModel.setScreenVisitVisible(true)
                    Timber.e("CurrentPage is ${pagerState.currentPage} so screenVisitVisibility is ${viewState.isScreenVisitVisible}")
                } else {
                    viewModel.setScreenVisitVisible(false)
                    Timber.e("CurrentPage is ${pagerState.currentPage} so screenVisitVisibility is ${viewState.isScreenVisitVisible}")
                }
                // The tab item at the page index picks the content. A null list, a missing item or
                // a null type makes the subject null and falls to else. That is also why the other
                // branches can index homeTabBarItems without a null check.
                when (viewState.homeTabBarItems?.get(selectedPage)?.principalType?.toHomeTabBarEnum()) {
                    HomeTabBarEnum.HOME -> {
                        HomeTabContent(
                            onClickMyCode = { isGenderChangedByClick.value = false },
                            viewState = viewState,
                            onTriggerEvent = onTriggerEvent
                        )
                    }


                    // The partner profile page gets its content URL mapped through NavSinglePicks,
                    // with "Profil" as the title when the item has no name and membership set to
                    // true. A null contentUrl passes null.
                    HomeTabBarEnum.PARTNER_PROFILE -> {
                        HomeTabProfilePartnerStoreItem(
                            viewState.homeTabBarItems[selectedPage].contentUrl?.NavSinglePicks(
                                title = viewState.homeTabBarItems[selectedPage].name
                                    ?: "Profil",
                                isUserMembership = true
                            ),
                            model = viewState.homeTabBarItems[selectedPage],
                            onTriggerEvent = onTriggerEvent
                        )
                    }

                    // Compares this item's url, ignoring case, with the url of the first item
                    // whose principalType equals HomeTabBarEnum.URL.type. Only a differing url
                    // shows the URL page; a matching one shows the home content. For tabs [HOME,
                    // URL "a", URL "b"], page 1 matches itself and shows home content, while page
                    // 2 ("b" versus "a") shows the URL page. Two null urls count as equal.
                    HomeTabBarEnum.URL -> {
                        if (viewState.homeTabBarItems[selectedPage].url.equals(
                                viewState.homeTabBarItems.find { it.principalType == HomeTabBarEnum.URL.type }?.url,
                                true
                            ).not()
                        ) {
                            HomeTabUrlItem(
                                viewState.homeTabBarItems[selectedPage].contentUrl?.NavSinglePicks(
                                    title = viewState.homeTabBarItems[selectedPage].name
                                        ?: ""
                                ),
                                title =
                                viewState.homeTabBarItems[selectedPage].name,
                                onTriggerEvent = onTriggerEvent,
                                autoImpression = true,
                                model = viewState.homeTabBarItems[selectedPage]
                            )
                        } else {
                            HomeTabContent(
                                viewState = viewState,
                                onClickMyCode = { isGenderChangedByClick.value = false },
                                onTriggerEvent = onTriggerEvent
                            )

                        }


                    }

                    HomeTabBarEnum.SINGLE_CONTENT -> {
                        // The empty title is the fallback for a nameless item, and the same title
                        // feeds both the screen and the NavSinglePicks address.
                        val title =
                            viewState.homeTabBarItems[selectedPage].name ?: ""
                        // Pulling to refresh in this page sends MarketingPopupRequest, and back
                        // sends NavigateBack. The payload combines the tab's content address (with
                        // banner and last-row flags), the view model's home landing URL, the
                        // marketing popup URL and the LIST composition type.
                        SingleContentScreen(
                            onScreenPullToRefresh = {
                                onTriggerEvent.invoke(
                                    HomeLandingEvent.MarketingPopupRequest
                                )
                            },
                            title = title,
                            choicePayload = ChoicePayload(
                                apiAddress = viewState.homeTabBarItems[selectedPage].contentUrl?.NavSinglePicks(
                                    title = title,
                                    isBannerVisible = true,
                                    isLastRow = true
                                ),
                                homeLandingUrl = viewModel.getHomeLandingUrl(),
                                marketingPopupUrl = viewState.marketingPopupModel?.url,
                                type = CompositionTypeEnum.LIST.type
                            ),
                            onBackClick = {
                                onTriggerEvent.invoke(HomeLandingEvent.NavigateBack)
                            }
                        )
                    }


                    else -> {
                        // Covers unmapped or missing types. It passes the item's raw url rather
                        // than contentUrl, and with a null list every argument is null.
                        HomeTabUrlItem(
                            viewState.homeTabBarItems?.get(selectedPage)?.url,
                            title = viewState.homeTabBarItems?.get(
                                selectedPage
                            )?.name,
                            autoImpression = true,
                            onTriggerEvent = onTriggerEvent,
                            model = viewState.homeTabBarItems?.get(selectedPage)
                        )
                    }

                }
            }


        }

        //home Pager ends here


    }
    // Placed after the Column in the box scope, so this full-size Box is drawn on top. It places
    // the button at the bottom end with a 16 dp inset, and a click sends
    // OnGamificationButtonClicked.
    if (viewState.isGamificationButtonsVisible.safeGetFalse()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            GamificationButton(
                onClick = {
                    onTriggerEvent(
                        HomeLandingEvent.OnGamificationButtonClicked
                    )
                },
                animationUrl = viewState.gamificationAnimationLottieUrl
            )

        }
    }
}
