/*
 * Builds the home landing screen: a gender pager whose pages each list CMS modules, with overlays
 * for search, the logo, a gender dropdown, a loading dialog, a back confirmation dialog and a
 * dismissible gift club animation. HomeLandingView holds the screen-wide state and side effects.
 * It loads data on resume, turns pager page changes into gender selection and logging events, and
 * decides when the floating search bar appears (each page is drawn by PageContent, in its own
 * file). PulRefreshIndicator sizes a refresh header from the pull distance.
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
        HomeLandingViewBoxContent(
            bottomBarItem = bottomBarItem,
            scrollState = scrollToTop,
            pullToRefreshState = pullToRefreshState,
            viewState = viewState,
            scrollToTop = isAnimationShown,
            isScrollingUp = isSearchBarVisible,
            onTriggerEvent = function,
            pagerState = pagerState,
            isGenderChangedByClick = lastGenderChange,
            isSearchBarOnScreen = searchUiState,
            viewModel = viewModel
        )
    }

    // The floating search bar is drawn only while the effect above keeps showSearchBar true.
    if (showSearchBar.value) {
        // The class name comes from the current thread's stack: the first frame whose source file
        // ends in .kt supplies the file name, minus the extension, for the search-click log. The
        // search screen then opens with HOME_SCREEN as its source and no gender.
        ContentSearchView(
            onClick = {
                val className = Thread.currentThread().stackTrace
                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                    ?.fileName
                    ?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                viewModel.logSearchClick(className)
                function(
                    HomeLandingEvent.NavigateNext(
                        NavSources.NavSearchMainScreen(
                            sourcePageType = BarcodeScreenSourcePageTypeEnum.HOME_SCREEN.type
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
                isGcFirstShown = {
                    viewModel.gcAnimationFirstShown = true
                    showAnimation.value = false
                }
            )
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
