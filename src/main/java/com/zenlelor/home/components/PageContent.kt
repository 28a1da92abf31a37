/*
 * Renders one page of the home gender pager: the page's CMS modules in a lazy list, each row drawn
 * by HomeLandingPageItemContent, and in new landing mode a logo, search bar, gender dropdown and a
 * pull-past-the-end redirect.
 */
package com.zenlelor.home.components

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import com.appsamurai.storyly.placement.data.provider.STRPlacementDataProvider
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.OnResumeEffect
import com.zenlelor.common.ContentSearchView
import com.zenlelor.common.DefactoLogoView
import com.zenlelor.common.SearchIconView
import com.zenlelor.common.SearchViewNewLanding
import com.zenlelor.conditional
import com.zenlelor.enums.BarcodeScreenSourcePageTypeEnum
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.enums.VisibilityStateEnum
import com.zenlelor.home.cms.model.StorylyModuleModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingState
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.zenlelor.home.viewModel.HomeLogoAndSearchState
import com.zenlelor.models.LinkModel
import com.zenlelor.navigation.NavSources
import com.brirorel.brirorel.BriroRel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

/**
 * Renders one page of the gender pager: its CMS modules in a LazyColumn and, in new landing mode,
 * a logo, search bar, gender dropdown and a pull-past-the-end redirect. The modules share per-page
 * logging caches and a slider position map that survives recreation. Their visibility follows the
 * pager's settled page. scrollToTop is a one-shot trigger that this page resets. isAnimationShown
 * starts the header shrink, and onGenderClickSelected runs before a dropdown selection is sent.
 */
@Composable
fun PageContent(
    viewModel: HomeLandingViewModel,
    viewState: HomeLandingState,
    page: Int,
    parentPagerState: PagerState,
    onTriggerEvent: (HomeLandingEvent) -> Unit,
    scrollToTop: MutableState<Boolean>,
    isNewLanding: Boolean = false,
    onGenderClickSelected: () -> Unit = { },
    isAnimationShown: Boolean = false,
    onAnimationFinished: () -> Unit = {}
) {
    // Uses settledPage rather than currentPage, so modules see themselves as visible only once the
    // pager has come to rest on this page, not mid-swipe.
    val isCurrentPageVisible = page == parentPagerState.settledPage
    val lazyListState = rememberLazyListState()
    val density = LocalDensity.current
    val context = LocalContext.current
    // The recommendation rows' record of products already logged; it lives as long as this page
    // stays composed.
    val loggedItemsMap = remember { mutableMapOf<String, List<Int>>() }
    // A concurrent key set, shared by the page's rows as their record of promotion ids already
    // logged.
    val loggedPromotionIds = remember { ConcurrentHashMap.newKeySet<String>() }

    // The header of the first Storyly module on this page. It is null when the page index is out
    // of range or the page has no Storyly module.
    val storylyHeaderToken = remember(viewState.items, page) {
        viewState.items
            .getOrNull(page)
            ?.filterIsInstance<StorylyModuleModel>()
            ?.firstOrNull()
            ?.header
    }
    // Rebuilt only when the token changes. Without a token there is no provider, and Storyly
    // modules render nothing.
    val storylyDataProvider = remember(storylyHeaderToken) {
        storylyHeaderToken?.let { token ->
            STRPlacementDataProvider(context.applicationContext).apply {
                config = STRPlacementConfig.Builder().build(token)
            }
        }
    }

    // Light-style flag passed to the logo, search bar, search icon and dropdown.
    val isSearchBarLight = rememberSaveable { mutableStateOf(false) }
    // Redirect data read by the overscroll collector; a null link or event means that step is
    // skipped.
    val redirectLinkModel = remember { mutableStateOf<LinkModel?>(null) }
    val redirectCreativeName = remember { mutableStateOf("") }
    val selectPromotionEventRedirect = remember { mutableStateOf<HomeLandingEvent?>(null) }
    // isRefreshRedirect marks a redirect in progress so it cannot start twice. isLastItemRedirect
    // tells whether the page's last row is a redirect row, which the pull redirect needs.
    val isRefreshRedirect = remember { mutableStateOf(false) }
    val isLastItemRedirect = rememberSaveable { mutableStateOf(false) }
    // Encodes the map as "key:value" strings so it can be saved. Restore rebuilds a state map and
    // drops any entry that does not split into two integers. Example: {0=3, 4=1} saves as ["0:3",
    // "4:1"] and restores to the same map, while "x:2" is skipped.
    val sliderPositions = rememberSaveable(saver = listSaver(
        save = { map ->
            map.entries.map { (key, value) -> "$key:$value" } // Encode map as string list
        },
        restore = { list ->
            val restoredMap = mutableStateMapOf<Int, Int>()
            list.forEach { entry ->
                val parts = entry.split(":")
                if (parts.size == 2) {
                    parts[0].toIntOrNull()?.let { key ->
                        parts[1].toIntOrNull()?.let { value ->
                            restoredMap[key] = value
                        }
                    }
                }
            }
            restoredMap
        }
    )
    ) { mutableStateMapOf<Int, Int>() }
    val isRtl = remember {
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }

    val coroutineScope = rememberCoroutineScope()
    val overscrollEffect = remember(coroutineScope) {
        VerticalOverscroll(coroutineScope)
    }

    // True only while item 0 is the first visible item, meaning the list is at its top. It decides
    // whether the logo and dropdown show and which search control appears; derivedStateOf only
    // changes it when that boolean flips.
    val showGenderList by remember {
        derivedStateOf {
            lazyListState.firstVisibleItemIndex == 0
        }
    }

    // Same class-name logging as the screen-level search bar, but the search screen also gets the
    // gender id the view model derives from this page index.
    val onSearchClick: () -> Unit = {
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName
            ?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.logSearchClick(className)
        onTriggerEvent(
            HomeLandingEvent.NavigateNext(
                NavSources.NavSearchMainScreen(
                    sourcePageType = BarcodeScreenSourcePageTypeEnum.HOME_SCREEN.type,
                    searchGenderId = viewModel.getSearchGenderId(page)
                )
            )
        )
    }

    // Watches the overscroll offset for the pull-past-the-end redirect: in new landing mode, when
    // the last row is a redirect row and the list, unable to scroll further, is pulled past its end,
    // the collector sends the held promotion event and opens the held link, once at a time.
    LaunchedEffect(Unit) {
        // The list's translation is the negated pull, so a pull past the end reads as a negative
        // offset, as the collector expects.
        snapshotFlow { -overscrollEffect.overscrollY.value }
            .distinctUntilChanged()
            .collect(
                HomeLandingScrollCollector(
                    isNewLanding, lazyListState, density, coroutineScope, isLastItemRedirect, isRefreshRedirect,
                    viewModel, selectPromotionEventRedirect, redirectLinkModel, onTriggerEvent, redirectCreativeName
                )
            )
    }

    // Reruns whenever the trigger changes. On true it jumps to the first item without animation,
    // then resets the flag so the next true fires again.
    LaunchedEffect(scrollToTop.value) {
        if (scrollToTop.value) {
            lazyListState.scrollToItem(0)
            scrollToTop.value = false
        }
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Half the available height, measured on first composition only; it is the header's fully
        // expanded height.
        val maximumHeight = remember { maxHeight / 2 }

        // Recreated whenever isAnimationShown changes, starting at 0 when it is true and at 1
        // otherwise.
        val animationProgress = remember(isAnimationShown) {
            Animatable(
                initialValue = if (isAnimationShown) 0f else 1f
            )
        }

        LaunchedEffect(isAnimationShown) {
            if (isAnimationShown) {
                // Animate only once when isAnimationShown changes from false to true
                animationProgress.animateTo(
                    targetValue = 0f, // Animate to zero size
                    animationSpec = tween(durationMillis = 300)
                )
                // Called once the tween completes. If the effect is cancelled because
                // isAnimationShown changed, animateTo throws and this line is not reached.
                onAnimationFinished()
            }
        }

        // The header is sticky when the logo state is STICKY, or when it is ENABLED and the list
        // is at its top.
        val isSticky = viewModel.homeLogoState == HomeLogoAndSearchState.STICKY || (viewModel.homeLogoState == HomeLogoAndSearchState.ENABLED && showGenderList)
        // Header height moves from 32dp toward maximumHeight with animationProgress. Example:
        // maximumHeight 400dp and progress 0.5 give 32 + 368 × 0.5 = 216dp, and progress 0 gives
        // 32dp. A non-sticky header is always 32dp.
        val calculatedHeight = remember(isSticky, animationProgress) {
            derivedStateOf {
                if (!isSticky) {
                    32.dp
                } else {
                    32.dp + (maximumHeight - 32.dp) * animationProgress.value
                }
            }
        }
        // Calculate topPadding without recomposing every time animation progresses
        val topPadding = remember(isSticky, isAnimationShown, calculatedHeight) {
            // A sticky header with no animation shown pushes the list down by the full header
            // height; otherwise the list keeps the 32dp minimum.
            derivedStateOf {
                if (isSticky && !isAnimationShown) {
                    calculatedHeight.value
                } else {
                    32.dp
                }
            }
        }

        // Main content
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .conditional(isNewLanding) {
                    // In new landing mode the list scrolls through the overscroll modifier, which
                    // also feeds the pull past the end; the list's own user scrolling is switched
                    // off in this mode by userScrollEnabled below.
                    HomeLandingOverscrollModifier(overscrollEffect, lazyListState)(Modifier)
                },
            state = lazyListState,
            contentPadding = PaddingValues(top = topPadding.value),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(14.dp),
            userScrollEnabled = !isNewLanding
        ) {
            // Assumes viewState.items has an entry for every page. One row content object serves
            // every row of the page, each drawn by its index.
            val items = viewState.items[page]
            val itemContent = HomeLandingPageItemContent(
                items, sliderPositions, loggedPromotionIds, viewModel, isCurrentPageVisible, isNewLanding,
                onTriggerEvent, viewState, loggedItemsMap, page, storylyDataProvider, isRtl, isSearchBarLight,
                coroutineScope, isLastItemRedirect, redirectLinkModel, redirectCreativeName, selectPromotionEventRedirect
            )
            items(
                count = items.size,
                contentType = PageContentItemContentType(items)
            ) { index ->
                itemContent(this, index)
            }
        }

        if (isNewLanding) {
            // Header overlay drawn over the list, pushed down by the animated header height.
            Box(
                modifier = Modifier.padding(top = calculatedHeight.value),
                contentAlignment = Alignment.TopStart
            ) {
                // The ENABLED logo shows only while the list is at its top, while the STICKY logo
                // always shows. Since the state holds one value, at most one logo appears.
                if (viewModel.homeLogoState == HomeLogoAndSearchState.ENABLED && showGenderList) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        DefactoLogoView(isSearchBarLight.value)
                    }
                }

                if (viewModel.homeLogoState == HomeLogoAndSearchState.STICKY) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        DefactoLogoView(isSearchBarLight.value)
                    }
                }
                // The sticky search bar sits 30dp below the top of the header, and only while the
                // list is at its top. Once the list is scrolled, the icon row below takes over.
                if (viewModel.searchBarState == HomeLogoAndSearchState.STICKY && showGenderList) {
                    Box(
                        modifier = Modifier
                            .padding(top = 30.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        SearchViewNewLanding(
                            isSearchBarLight = isSearchBarLight.value,
                            onClick = onSearchClick
                        )
                    }
                }
            }
        }

        // The dropdown needs an explicit true flag, a list at its top and new landing mode; a null
        // flag hides it.
        if (viewState.genderDropdownEnabled == true && showGenderList && isNewLanding){
            val gendersMenu = viewState.tabs
            // genderId is used directly as the pager page index, so the tab order has to match the
            // gender ids.
            val onClickSelected: (genderId: Int) -> Unit = { genderId ->
                coroutineScope.launch {
                    // The caller's hook marks the change as a click before the pager moves, so the
                    // page collector logs it as a click rather than a swipe.
                    selectGender(onGenderClickSelected, viewModel, genderId, parentPagerState)
                }
            }
            // The selected label is the tab at selectedTabIndex. It falls back to the first tab,
            // then to an empty string when there are no tabs.
            GenderDropdownMenu(
                modifier = Modifier.padding(top = 28.dp, start = 8.dp),
                items = gendersMenu,
                selectedItem = gendersMenu.getOrNull(viewState.selectedTabIndex)
                    ?: gendersMenu.firstOrNull()
                    ?: "",
                highlighted = isSearchBarLight.value,
                onItemSelected = onClickSelected
            )
        }

        // Use an independent, non-sticky overlay for icons
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // With ENABLED search the icon shows only at the top of the list. With STICKY it shows
            // only after the list has scrolled away, when the sticky bar is hidden; that bar
            // exists only in new landing mode.
            if (viewModel.searchBarState == HomeLogoAndSearchState.ENABLED && showGenderList) {
                SearchIconView(
                    modifier = Modifier.padding(end = 12.dp),
                    lightIcon = isSearchBarLight.value,
                    onClick = onSearchClick
                )
            }
            if (viewModel.searchBarState == HomeLogoAndSearchState.STICKY && showGenderList.not()) {
                SearchIconView(
                    modifier = Modifier.padding(end = 12.dp),
                    lightIcon = isSearchBarLight.value,
                    onClick = onSearchClick
                )
            }
        }
    }
}
