/*
 * Builds the home landing screen: a gender pager whose pages each list CMS modules, with overlays
 * for search, the logo, a gender dropdown, a loading dialog, a back confirmation dialog and a
 * dismissible gift club animation. HomeLandingView holds the screen-wide state and side effects.
 * It loads data on resume, turns pager page changes into gender selection and logging events, and
 * decides when the floating search bar appears. PageContent renders one page and turns each
 * module's clicks into ordered HomeLandingEvent sequences. PulRefreshIndicator sizes a refresh
 * header from the pull distance.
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
import com.fentavio.storyly.core.config.placement.STRPlacementConfig
import com.fentavio.storyly.placement.data.provider.STRPlacementDataProvider
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.OnResumeEffect
import com.zenlelor.common.ContentSearchView
import com.zenlelor.common.DefactoLogoView
import com.zenlelor.common.SearchIconView
import com.zenlelor.common.SearchViewNewLanding
import com.zenlelor.conditional
import com.zenlelor.enums.BarcodeScreenSourcePageTypeEnum
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.enums.Gender
import com.zenlelor.enums.VisibilityStateEnum
import com.zenlelor.home.cms.model.BannersModuleModel
import com.zenlelor.home.cms.model.FeaturedModuleModel
import com.zenlelor.home.cms.model.ProductListModuleModel
import com.zenlelor.home.cms.model.ProductModuleModel
import com.zenlelor.home.cms.model.StorylyModuleModel
import com.zenlelor.home.cms.model.TopBannersModuleModel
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
 * Hosts the whole home screen. It passes the Hilt view model, the pager and the screen-level flags
 * to HomeLandingViewContent, then adds the search bar, loading dialog and gift club animation
 * after it. viewState decides what is shown, function forwards navigation events to the caller,
 * and bottomBarItem is passed through unchanged.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun HomeLandingView(
    viewState: HomeLandingState,
    function: (HomeLandingEvent) -> Unit = {},
    bottomBarItem: MutableState<BottomBarItemsEnum?>
) {
    // hiltViewModel returns the instance scoped to the current ViewModelStoreOwner, so
    // recompositions reuse the same view model.
    val viewModel = hiltViewModel<HomeLandingViewModel>()
    val openDialog = remember { mutableStateOf(false) }
    // Starts on viewState.selectedTabIndex and reads the page count lazily from viewState.tabs, so
    // the pager follows the tab list. initialPage only applies when this state is first created.
    val pagerState = rememberPagerState(
        initialPage = viewState.selectedTabIndex,
        pageCount = { viewState.tabs.size }
    )
    val context = LocalContext.current
    // Null when the context is not an Activity; in that case confirming the back dialog does
    // nothing.
    val activity = context as? Activity
    // These three saveable flags survive configuration changes. isSearchBarVisible and
    // searchUiState are handed to the content, and showSearchBar is worked out from them by the
    // effect further down.
    val showSearchBar = rememberSaveable { mutableStateOf(false) }
    val isSearchBarVisible = rememberSaveable { mutableStateOf(false) }
    val searchUiState = rememberSaveable { mutableStateOf(VisibilityStateEnum.GONE) }
    val scope = rememberCoroutineScope()
    // showAnimation controls the gift club overlay; isAnimationShown is only handed to the content
    // here.
    val showAnimation = remember { mutableStateOf(false) }
    val isAnimationShown = remember { mutableStateOf(false) }
    val scrollToTop = rememberScrollState()
    // Running total of vertical drag over the gift club overlay, in pixels, kept across pointer
    // events.
    val yPosition = remember { mutableFloatStateOf(0f) }
    // Handed to the content. The page collector below reads it to tag the next page change, then
    // resets it to false.
    val lastGenderChange = remember { mutableStateOf(false) }

    // Runs once per entry into composition. It loads the logo drawable, asks the view model for a
    // BriroRel config built from it, and initializes BriroRel only when a config is returned.
    // It then asks the view model to send its products-viewed events.
    LaunchedEffect(Unit) {
        val logo = ContextCompat.getDrawable(context, com.zenlelor.features.common.R.drawable.home_defacto_logo)
        viewModel.getBriroRelConfig(logo)?.let { config ->
            BriroRel.initialize(config, viewModel.briroRelListener())
        }
        viewModel.sendProductsViewedEvents()
    }

    // Asks for fresh home page data each time the screen resumes.
    OnResumeEffect {
        viewModel.onTriggerEvent(HomeLandingEvent.GetHomePageData)
    }

    // Keeps uiEvent collected while the screen is composed; every event is received and ignored.
    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect { }
    }

    // snapshotFlow emits the current page as soon as collection starts, and drop(1) skips that
    // value, so only later page changes are handled. Example: opening on page 1 and swiping to
    // page 2 gives exactly one emission, for page 2.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .drop(1)
            .collect { page ->
                viewModel.onTriggerEvent(HomeLandingEvent.OnGenderSelected(page))
                // Each page change is logged first as a swipe and then as a page load, both with
                // the current logo and search bar states.
                viewModel.logPageSwipe(page, viewModel.homeLogoState, viewModel.searchBarState)
                viewModel.logPageLoad(page, viewModel.homeLogoState, viewModel.searchBarState)
                // isScroll is true because the change came through the pager. lastGenderChange
                // tells the view model whether a gender selection started this change.
                viewModel.onTriggerEvent(
                    event = HomeLandingEvent.TriggerCarouselLoggers(
                        itemIndex = page,
                        isScroll = true,
                        isGenderChanged = lastGenderChange.value
                    )
                )
                // Reset after use, so the next page change counts as a plain swipe unless the flag
                // is set again.
                lastGenderChange.value = false
            }
    }

    // Reruns whenever the gift club items change. The overlay is shown only when there are items
    // and the view model has not yet recorded the animation as shown.
    LaunchedEffect(viewState.giftClubCmsItems) {
        showAnimation.value = viewState.giftClubCmsItems.isNotEmpty() && !viewModel.gcAnimationFirstShown
    }

    // The rule depends on the current value of showSearchBar. While shown, the bar stays only if
    // isSearchBarVisible is true and searchUiState is not VISIBLE, so PARTIALLY_VISIBLE keeps it.
    // While hidden, it appears only if isSearchBarVisible is true and searchUiState is neither
    // VISIBLE nor PARTIALLY_VISIBLE. Example: with PARTIALLY_VISIBLE, a hidden bar stays hidden
    // and a shown bar stays shown. The effect reruns only when one of its two keys changes.
    LaunchedEffect(isSearchBarVisible.value, searchUiState.value) {
        if (showSearchBar.value) {
            showSearchBar.value = isSearchBarVisible.value && searchUiState.value != VisibilityStateEnum.VISIBLE
        } else {
            showSearchBar.value = searchUiState.value != VisibilityStateEnum.VISIBLE && searchUiState.value != VisibilityStateEnum.PARTIALLY_VISIBLE && isSearchBarVisible.value
        }
    }
    // Always intercepts back on this screen and opens the confirmation dialog instead of leaving.
    BackHandler(true) {
        openDialog.value = true
    }

    val pullToRefreshState = rememberPullToRefreshState()

    // Dismissing clears the flag; confirming finishes the hosting Activity.
    BackButtonAlertDialog(openDialog.value, { openDialog.value = false }) {
        activity?.finish()
    }

    BoxWithConstraints {
        HomeLandingViewContent(
            bottomBarItem = bottomBarItem,
            scrollToTop = scrollToTop,
            pullToRefreshState = pullToRefreshState,
            viewState = viewState,
            isAnimationShown = isAnimationShown,
            isSearchBarVisible = isSearchBarVisible,
            onSignalEvent = function,
            pagerState = pagerState,
            lastGenderChange = lastGenderChange,
            searchUiState = searchUiState,
            viewModel = viewModel
        )
    }

    // The floating search bar is drawn only while the effect above keeps showSearchBar true.
    if (showSearchBar.value) {
        // The class name comes from the current thread's stack: the first frame whose source file
        // ends in .kt supplies the file name, minus the extension, for the search-click log. The
        // search screen then opens with HOME_SCREEN as its source and no gender.
        ContentSearchView(
            onSearch = {
                val className = Thread.currentThread().stackTrace
                    .first { it.fileName?.endsWith(".kt") == true }
                    .fileName
                    ?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                viewModel.logSearchClick(className)
                function(
                    HomeLandingEvent.NavigateNext(
                        NavSources.NavSearchMainScreen(
                            openedFrom = BarcodeScreenSourcePageTypeEnum.HOME_SCREEN.type
                        )
                    )
                )
            }
        )
    }
    // A null isLoading counts as not loading.
    DefactoLoadingDialog(
        isLoading = viewState.isLoading ?: false
    )

    // Fades in. On dismissal it slides down by its own full height over one second while fading
    // out.
    AnimatedVisibility(
        visible = showAnimation.value,
        enter = fadeIn(),
        exit = slideOutVertically(animationSpec = tween(durationMillis = 1000)) { it } + fadeOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Any press on the overlay, even one that turns into a drag, marks the
                    // animation as shown and hides it.
                    detectTapGestures(
                        onPress = {
                            // Stop the overall animation
                            scope.launch {
                                // The flag is set before hiding, so the gift club effect above
                                // will not show the overlay again when the items change.
                                viewModel.gcAnimationFirstShown = true
                                showAnimation.value = false
                            }
                        }
                    )
                }
                .pointerInput(Unit) {
                    // A second input handler, for drags. On every event it adds the first
                    // pointer's vertical movement to yPosition and dismisses once the total
                    // exceeds 10 pixels downward.
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent()
                            // Positive y is downward and upward movement subtracts. Example: -6
                            // then +12 gives 6, not yet dismissed; another +5 gives 11 and
                            // dismisses.
                            val dragDelta = event.changes.firstOrNull()?.positionChange()?.y ?: 0f
                            yPosition.floatValue += dragDelta

                            if (yPosition.floatValue > 10) {
                                scope.launch {
                                    viewModel.gcAnimationFirstShown = true
                                    showAnimation.value = false
                                }
                                // Leaving the loop ends this pointer handler, so no further drag
                                // is tracked after dismissal.
                                break
                            }
                        }
                    }
                },
            contentAlignment = Alignment.BottomCenter
        ) {
            // When the animation finishes on its own, the overlay is dismissed the same way as a
            // tap.
            GiftClubAnimationView(
                giftClubCmsItems = viewState.giftClubCmsItems,
                onAnimationCompleted = {
                    viewModel.gcAnimationFirstShown = true
                    showAnimation.value = false
                }
            )
        }
    }
}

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
    // Shared by the product, banner, featured and product list modules of this page; it lives as
    // long as this page stays composed.
    val loggedItemsMap = remember { mutableMapOf<Any, Any?>() }
    // A concurrent key set, passed only to FeaturedModule as its record of content ids already
    // logged.
    val loggedPromotionIds = remember { ConcurrentHashMap.newKeySet<Any>() }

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
    // Redirect data read by the overscroll collector after its delay; a null link or event means
    // that step is skipped.
    val redirectLinkModel = remember { mutableStateOf<LinkModel?>(null) }
    val redirectCreativeName = remember { mutableStateOf("") }
    val selectPromotionEventRedirect = remember { mutableStateOf<HomeLandingEvent?>(null) }
    // isRefreshRedirect marks a redirect in progress so it cannot start twice. isLastItemRedirect
    // is handed to HomeAnimationUtil.overscrollScroll, and it also forces the redirect branch on
    // its own.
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
            .first { it.fileName?.endsWith(".kt") == true }
            .fileName
            ?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.logSearchClick(className)
        onTriggerEvent(
            HomeLandingEvent.NavigateNext(
                NavSources.NavSearchMainScreen(
                    openedFrom = BarcodeScreenSourcePageTypeEnum.HOME_SCREEN.type,
                    gender = viewModel.getSearchGenderId(page)
                )
            )
        )
    }

    // Watches the overscroll offset for the pull-past-the-end redirect. A redirect starts in new
    // landing mode once the pull exceeds 100 and the list cannot scroll further, or whenever
    // isLastItemRedirect is set, but never while one is already running. It animates the list
    // through HomeAnimationUtil and waits. Then, unless isLastItemRedirect is set, it sends the
    // held promotion event and the held link as a SelectItem.
    LaunchedEffect(Unit) {
        snapshotFlow { overscrollEffect.overscrollY.value }
            .distinctUntilChanged()
            .collect { value ->
                if ((isNewLanding && value > 100f && !lazyListState.canScrollForward || isLastItemRedirect.value) && !isRefreshRedirect.value) {
                    isRefreshRedirect.value = true
                    // Launched separately so the animation runs while this collector waits.
                    coroutineScope.launch {
                        HomeAnimationUtil.overscrollScroll(lazyListState, density, coroutineScope, isLastItemRedirect)
                    }
                    delay(650) // Wait for the overscroll animation to finish before redirecting the user
                    if (!isLastItemRedirect.value) {
                        selectPromotionEventRedirect.value?.let { event ->
                            onTriggerEvent(event)
                        }

                        redirectLinkModel.value?.let {
                            onTriggerEvent(HomeLandingEvent.SelectItem(it, redirectCreativeName.value))
                        }
                    }
                    // Cleared only after the delay and the dispatch, so the next qualifying value
                    // can start another redirect.
                    isRefreshRedirect.value = false
                }
            }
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
        val calculatedHeight = remember(isSticky) {
            derivedStateOf {
                if (!isSticky) {
                    32.dp
                } else {
                    32.dp + (maximumHeight - 32.dp) * animationProgress.value
                }
            }
        }
        // Calculate topPadding without recomposing every time animation progresses
        val topPadding = remember(isSticky) {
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
                    // In new landing mode the list gets the custom overscroll modifier, and any
                    // scroll the list leaves unused is passed to it. The list's own user scrolling
                    // is switched off in this mode by userScrollEnabled below.
                    Modifier
                        .verticalOverscroll(overscrollEffect)
                        .nestedScroll(
                            object : NestedScrollConnection {
                                override fun onPostScroll(
                                    consumed: Offset,
                                    available: Offset,
                                    source: NestedScrollSource
                                ): Offset {
                                    // Hands the leftover scroll delta to the overscroll effect.
                                    overscrollEffect.consumePostScroll(available)
                                    // Returning Zero tells parent scroll containers that this
                                    // connection used none of the delta.
                                    return Offset.Zero
                                }
                            }
                        )
                },
            state = lazyListState,
            contentPadding = PaddingValues(top = topPadding.value),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(14.dp),
            userScrollEnabled = !isNewLanding
        ) {
            // Assumes viewState.items has an entry for every page. Items are keyed by moduleId,
            // which LazyColumn requires to be unique within the list.
            val items = viewState.items[page]
            itemsIndexed(
                items = items,
                key = { _, item -> item.moduleId }
            ) { index, item ->
                when (item) {
                    is TopBannersModuleModel -> {
                        // A top banner with a module after it gets a 156dp minimum height. Unless
                        // the next module is a BannersModuleModel, it also gets an 8dp spacer
                        // below. Example: top banners followed by a product module get the spacer;
                        // top banners followed by banners do not. A top banner that is the last
                        // module gets neither.
                        if (items.size > index + 1) {
                            val shouldIncreasePadding =
                                viewState.items[page][index + 1] !is BannersModuleModel
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // A deeplink click first hides the last-page overscroll control,
                                // then records the promotion with the banner's index, then selects
                                // the link with a fixed creative name. The other modules keep the
                                // same three-step order.
                                TopBannersModule(
                                    modifier = Modifier
                                        .defaultMinSize(minHeight = 156.dp),
                                    sliderPositions = sliderPositions,
                                    viewModel = viewModel,
                                    moduleModel = item,
                                    isVisible = isCurrentPageVisible,
                                    isNewLanding = isNewLanding,
                                    onDeeplinkClicked = { module, link, index ->
                                        onTriggerEvent(
                                            HomeLandingEvent.ShowLastPageOverscrollControl(false)
                                        )
                                        onTriggerEvent(
                                            HomeLandingEvent.SelectPromotionV3(
                                                itemIndex = index,
                                                banner = null,
                                                module = module
                                            )
                                        )
                                        onTriggerEvent(
                                            HomeLandingEvent.SelectItem(
                                                link = link,
                                                creativeName = "Top Carousel Banner"
                                            )
                                        )
                                    },
                                    onTriggerEvent = viewModel::onTriggerEvent,
                                )
                                if (shouldIncreasePadding) {
                                    Spacer(modifier = Modifier.padding(top = 8.dp))
                                }
                            }
                        } else {
                            // The same module without the wrapper or minimum height, used when it
                            // is the last module on the page.
                            TopBannersModule(
                                viewModel = viewModel,
                                moduleModel = item,
                                isVisible = isCurrentPageVisible,
                                sliderPositions = sliderPositions,
                                isNewLanding = isNewLanding,
                                onDeeplinkClicked = { module, link, index ->
                                    onTriggerEvent(
                                        HomeLandingEvent.ShowLastPageOverscrollControl(false)
                                    )
                                    onTriggerEvent(
                                        HomeLandingEvent.SelectPromotionV3(
                                            itemIndex = index,
                                            banner = null,
                                            module = module
                                        )
                                    )
                                    onTriggerEvent(
                                        HomeLandingEvent.SelectItem(
                                            link = link,
                                            creativeName = "Top Carousel Banner"
                                        )
                                    )
                                },
                                onTriggerEvent = viewModel::onTriggerEvent,
                            )
                        }
                    }

                    is ProductModuleModel -> {
                        // Navigation uses the module's own link, or an empty link when it has
                        // none. The slider callback stores newValue under this module's list
                        // index, not productIndex, in the map shared with TopBannersModule.
                        ProductModule(
                            viewModel = viewModel,
                            moduleModel = item,
                            isVisible = isCurrentPageVisible,
                            contentLoggersCacheMap = loggedItemsMap,
                            isNewLanding = isNewLanding,
                            onNavigateTo = { module, index ->
                                onTriggerEvent(HomeLandingEvent.ShowLastPageOverscrollControl(false))
                                onTriggerEvent(HomeLandingEvent.SelectPromotionV3(
                                    itemIndex = index,
                                    banner = null,
                                    module = module
                                ))
                                onTriggerEvent(HomeLandingEvent.SelectItem(item.link ?: "", creativeName = "Talent Product Banner"))
                            },
                            onTriggerEvent = viewModel::onTriggerEvent,
                            onSliderPositionChanged = { productIndex, newValue ->
                                sliderPositions[index] = newValue
                            }
                        )
                    }

                    is BannersModuleModel -> {
                        // A click records the link's deeplink as the promotion banner, or its
                        // value when there is no deeplink. It uses this module's index in the page
                        // list.
                        BannersModule(
                            viewModel = viewModel,
                            moduleModel = item,
                            itemIndex = index,
                            isNewLanding = isNewLanding,
                            isVisible = isCurrentPageVisible,
                            contentLoggersCacheMap = loggedItemsMap,
                            storylyProvider = storylyDataProvider,
                            onDeeplinkClicked = { deeplinkModuleModel, link, creativeName ->
                                onTriggerEvent(HomeLandingEvent.ShowLastPageOverscrollControl(false))
                                onTriggerEvent(
                                    HomeLandingEvent.SelectPromotionV3(
                                        itemIndex = index,
                                        banner = link.deeplink ?: link.value,
                                        module = deeplinkModuleModel
                                    )
                                )
                                onTriggerEvent(
                                    HomeLandingEvent.SelectItem(
                                        link = link, creativeName = creativeName
                                    )
                                )
                            },
                            onTriggerEvent = viewModel::onTriggerEvent,
                            didBannersEndScroll = { didBannersEndScroll ->
                                if (didBannersEndScroll && viewModel.billboardLoggerCacheMap[item.moduleId] == true) {
                                    // The overscroll control is shown only when the banners report
                                    // reaching their end and the view model's billboard cache
                                    // holds true for this module. Any other report hides it.
                                    onTriggerEvent(HomeLandingEvent.ShowLastPageOverscrollControl(true))
                                } else {
                                    onTriggerEvent(HomeLandingEvent.ShowLastPageOverscrollControl(false))
                                }
                            },
                            accessibilityLabel = "Location ${index+1} slider"
                        )
                    }

                    is FeaturedModuleModel -> {
                        // A click first logs the hero banner click, with the page index as
                        // moduleIndex and "model_featured" as its type. It then logs the product
                        // click with the current source, records the promotion, and navigates with
                        // the module's link.
                        FeaturedModule(
                            viewModel = viewModel,
                            moduleModel = item,
                            contentLoggersCacheMap = loggedItemsMap,
                            loggedContentIds = loggedPromotionIds,
                            isVisible = isCurrentPageVisible,
                            isNewLanding = isNewLanding,
                            onItemClick = { featuredModel, featuredList ->
                                onTriggerEvent(HomeLandingEvent.ShowLastPageOverscrollControl(false))
                                onTriggerEvent(
                                    HomeLandingEvent.LogClickHomeModuleHeroBanner(
                                        moduleType = "model_featured",
                                        moduleIndex = page,
                                        moduleTitle = featuredModel.title ?: "",
                                        items = featuredList
                                    )
                                )
                                onTriggerEvent(
                                    HomeLandingEvent.ClickHeroBannerProducts(
                                        viewState.source,
                                        featuredList
                                    )
                                )
                                onTriggerEvent(HomeLandingEvent.SelectPromotionV3(
                                    itemIndex = index,
                                    banner = null,
                                    module = item
                                ))
                                onTriggerEvent(HomeLandingEvent.SelectItem(item.link ?: "", "Talent Featured Banner"))
                            },
                            onTriggerEvent = viewModel::onTriggerEvent,
                        )
                    }

                    is ProductListModuleModel -> {
                        // The gender key follows the page order: 0 female, 1 male, 2 girl, 3 boy.
                        // Any other page falls back to female. Reaching the end of the list does
                        // nothing here.
                        ProductListModule(
                            viewModel = viewModel,
                            moduleModel = item,
                            isVisible = isCurrentPageVisible,
                            isNewLanding = isNewLanding,
                            gender =  Gender.getKey(when(page) {
                                0 -> Gender.FeMale
                                1 -> Gender.Male
                                2 -> Gender.Girl
                                3 -> Gender.Boy
                                else -> Gender.FeMale
                            }),
                            contentLoggersCacheMap = loggedItemsMap,
                            didListReachEnd = {  },
                            onNavigateTo = { moduleModel: ProductListModuleModel?, itemIndex: Int ->
                                onTriggerEvent(HomeLandingEvent.ShowLastPageOverscrollControl(false))
                                onTriggerEvent(HomeLandingEvent.SelectPromotionV3(
                                    itemIndex = itemIndex,
                                    banner = null,
                                    module = moduleModel
                                ))
                                onTriggerEvent(HomeLandingEvent.SelectItem(moduleModel?.link ?: "", "Flash View"))
                            },
                            onTriggerEvent = viewModel::onTriggerEvent,
                            accessibilityLabel = "Location ${index+1} slider"
                        )
                    }

                    is StorylyModuleModel -> {
                        // Rendered only when a provider exists. An empty story list removes this
                        // module from the state by its moduleId.
                        storylyDataProvider?.let { storylyProvider ->
                            StorylyModule(
                                storyly = storylyProvider,
                                moduleModel = item,
                                onListEmpty = {
                                    onTriggerEvent(HomeLandingEvent.RemoveModule(item.moduleId))
                                },
                                onTriggerEvent = viewModel::onTriggerEvent,
                            )
                        }
                    }
                }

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
                            onSearchClick = onSearchClick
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
                    // These steps run in order inside one coroutine: the caller's hook, two click
                    // logs, the gender selection and a 600ms pager animation. Only after the
                    // animation ends do the carousel loggers run, with isScroll false and
                    // isGenderChanged true.
                    onGenderClickSelected()
                    viewModel.onTriggerEvent(HomeLandingEvent.ClickMainHeaderGenderMenuItem(genderId.toString()))
                    viewModel.onTriggerEvent(HomeLandingEvent.ClickHomeGenderMenuItem(genderId))
                    viewModel.onTriggerEvent(HomeLandingEvent.OnGenderSelected(genderId))

                    parentPagerState.animateScrollToPage(
                        page = genderId,
                        animationSpec = tween(durationMillis = 600)
                    )

                    viewModel.onTriggerEvent(
                        HomeLandingEvent.TriggerCarouselLoggers(
                            itemIndex = genderId,
                            isScroll = false,
                            isGenderChanged = true
                        )
                    )
                }
            }
            // The selected label is the tab at selectedTabIndex. It falls back to the first tab,
            // then to an empty string when there are no tabs.
            GenderDropdownMenu(
                modifier = Modifier.padding(top = 28.dp, start = 8.dp),
                listGenders = gendersMenu,
                selectedGender = gendersMenu.getOrNull(viewState.selectedTabIndex)
                    ?: gendersMenu.firstOrNull()
                    ?: "",
                isSearchBarLight = isSearchBarLight.value,
                onClickSelected = onClickSelected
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
                    isSearchBarLight = isSearchBarLight.value,
                    onSearchClick = onSearchClick
                )
            }
            if (viewModel.searchBarState == HomeLogoAndSearchState.STICKY && showGenderList.not()) {
                SearchIconView(
                    modifier = Modifier.padding(end = 12.dp),
                    isSearchBarLight = isSearchBarLight.value,
                    onSearchClick = onSearchClick
                )
            }
        }
    }
}

/**
 * Renders a custom pull-to-refresh indicator whose height follows the pull distance
 * and which shows the icon once the pull passes a threshold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PulRefreshIndicator(
    pullToRefreshState: PullToRefreshState
){

    // True once the pull passes 30% of the refresh threshold; derivedStateOf recomposes only when
    // this boolean flips, not on every change in pull distance.
    val startAnimation by remember {
        derivedStateOf {
            pullToRefreshState.distanceFraction > 0.3f
        }
    }

    // Height grows linearly to 320dp at the full threshold and is capped there. Example:
    // distanceFraction 0.5 gives 160dp, and 1.4 gives 320dp.
    val contentHeight = remember {
        derivedStateOf {
            if (pullToRefreshState.distanceFraction < 1f){
                (320 * pullToRefreshState.distanceFraction).roundToInt()
            } else {
                320
            }
        }
    }
    
    Column(
        modifier = Modifier.height(contentHeight.value.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (startAnimation) {
            // Pushed down by a quarter of the header height, so the icon moves with the pull.
            // Example: a 160dp header places it 40dp down, and 320dp places it 80dp down. It first
            // appears when the header is just over 96dp tall.
            Image(
                imageVector = ImageVector.vectorResource(com.zenlelor.features.common.R.drawable.ic_home_iloveme),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .offset(y = (contentHeight.value/4).dp)
            )
        }
    }
}
