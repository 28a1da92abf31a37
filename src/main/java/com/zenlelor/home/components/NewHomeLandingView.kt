/*
 * Composes the home landing screen: a horizontal pager of tabs, an optional floating gamification
 * button, a loading dialog and a dismissible gift club animation overlay. The displayed values
 * come from viewState, while a Hilt view model handles side effects such as BriroRel setup,
 * analytics, data refresh on resume and storing the gender. The starting tab comes from
 * scrollToTopOption or selectedTabIndex and is clamped; later page changes flow out through
 * menuTabChanged and setGender. The remembered flags isGenderChangedByClick and isVisible are
 * shared by effects and child callbacks, deciding which analytics event fires and when the overlay
 * hides.
 */
package com.zenlelor.home.components

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.OnResumeEffect
import com.zenlelor.bottomInsets
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingState
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.brirorel.brirorel.BriroRel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import unnamed.GamificationButton

/**
 * Renders the landing screen for the given state and reports tab changes through menuTabChanged
 * and events through onTriggerEvent.
 */
@Composable
fun NewHomeLandingView(
    viewState: HomeLandingState,
    scrollToTopOption: Int,
    onScreenView: () -> Unit,
    onTriggerEvent: (HomeLandingEvent) -> Unit = {},
    bottomBarItem: MutableState<BottomBarItemsEnum?>,
    menuTabChanged: (Int) -> Unit,
) {
    // Keyed on Unit, so the screen-view callback runs once each time this composable enters
    // composition, not on recomposition.
    LaunchedEffect(key1 = Unit) {
        onScreenView()
    }
    val homeLandingViewModel: HomeLandingViewModel = hiltViewModel()
    val showDialog = remember { mutableStateOf(false) }
    // -1 means "use the state's selected tab", and any out-of-range index falls back to 0; for
    // example, with 3 tabs, option -1 and selectedTabIndex 1 give 1, while option 5 gives 0.
    val scrollToTopOptionState = remember(scrollToTopOption, viewState.selectedTabIndex, viewState.tabs.size) {
        val tab = if (scrollToTopOption == -1) viewState.selectedTabIndex else scrollToTopOption
        if (tab < 0 || tab >= viewState.tabs.size) 0 else tab
    }
    // pageCount is a lambda, so the pager reads the current tab count each time instead of fixing
    // it at creation.
    val pagerState = rememberPagerState(
        initialPage = scrollToTopOptionState,
        pageCount = { viewState.tabs.size }
    )

    // Each new derived tab jumps the pager without animation and sends the same index to the view
    // model as the gender.
    LaunchedEffect(scrollToTopOptionState) {
        pagerState.scrollToPage(scrollToTopOptionState)
        homeLandingViewModel.setGender(scrollToTopOptionState)
    }
    val context = LocalContext.current
    val activity = context as? Activity

    val scope = rememberCoroutineScope()
    val isVisible = remember { mutableStateOf(false) }

    val offsetY = remember { mutableFloatStateOf(0f) }
    val isGenderChangedByClick = remember { mutableStateOf(false) }

    // One-time setup: BriroRel is initialized only when the view model returns a non-null config
    // built from the logo drawable, and products-viewed events are sent afterwards.
    LaunchedEffect(Unit) {
        val drawable = ContextCompat.getDrawable(
            context,
            R.drawable.home_defacto_logo
        )
        homeLandingViewModel.getBriroRelConfig(drawable = drawable)?.also {
            BriroRel.initialize(
                it,
                homeLandingViewModel.briroRelListener()
            )
        }
        homeLandingViewModel.sendProductsViewedEvents()
    }

    // Requests home page data again on every resume, not only on the first composition.
    OnResumeEffect {
        homeLandingViewModel.onTriggerEvent(HomeLandingEvent.GetHomePageData)
    }

    // Of the view model's UI events, only the gamification click is handled; BriroRel starts
    // only when the context is an Activity.
    LaunchedEffect(homeLandingViewModel.uiEvent) {
        homeLandingViewModel.uiEvent.collect { event ->
            when (event) {
                is HomeLandingEvent.OnGamificationButtonClicked -> {
                    activity?.let { BriroRel.start(context) }
                }

                else -> {}
            }
        }
    }
    val scrollToTop = remember {
        mutableStateOf(false)
    }
    val scrollState = rememberScrollState(initial = 0)

    // drop(1) skips the page that is current when collection starts, so only later page changes
    // reach menuTabChanged and setGender.
    LaunchedEffect(key1 = pagerState) {
        snapshotFlow { pagerState.currentPage }
            .drop(1)
            .collect { page ->
                menuTabChanged(page)
                homeLandingViewModel.setGender(page)
                // PageContent's genderChanged callback sets the flag before a tapped tab changes
                // the page, so the "Swipe" event is sent only for drag-driven changes; the flag is
                // cleared after every page change.
                if (isGenderChangedByClick.value.not())
                    homeLandingViewModel.sendMainGenderSelectEvent("Swipe")
                isGenderChangedByClick.value = false
            }
    }

    // The gift club overlay shows only when there are items and the view model has not yet
    // recorded it as shown.
    LaunchedEffect(viewState.giftClubCmsItems) {
        isVisible.value = viewState.giftClubCmsItems.isNotEmpty() && !homeLandingViewModel.gcAnimationFirstShown
    }

    // Performance monitoring is stopped once the first non-empty item list arrives.
    LaunchedEffect(viewState.items) {
        if (viewState.items.isNotEmpty()) {
            homeLandingViewModel.stopPerformanceMonitoring()
        }
    }

    // Back presses always open the confirmation dialog instead of leaving; the activity finishes
    // only through the dialog's double-back callback.
    BackHandler(enabled = true, onBack = { showDialog.value = true })
    BackButtonAlertDialog(
        visible = showDialog.value,
        onDismiss = {
            showDialog.value = false
        },
        onConfirm = {
            activity?.finish()
        }
    )
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // Selecting the HOME bottom bar item raises the scrollToTop flag passed to pages and
        // resets scrollState to the top.
        LaunchedEffect(bottomBarItem.value) {
            if (bottomBarItem.value == BottomBarItemsEnum.HOME) {
                scrollToTop.value = true
                scrollState.scrollTo(0)
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .bottomInsets(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column {
                // weight(1f) lets the pager take all the height the column has left.
                HorizontalPager(
                    state = pagerState, modifier = Modifier.weight(1f)
                ) { page ->
                    PageContent(
                        viewModel = homeLandingViewModel,
                        viewState = viewState,
                        page = page,
                        parentPagerState = pagerState,
                        onTriggerEvent = onTriggerEvent,
                        scrollToTop = scrollToTop,
                        isNewLanding = true,
                        onGenderClickSelected = { isGenderChangedByClick.value = true },
                        isAnimationShown = homeLandingViewModel.isLandingAnimationShown(),
                        onAnimationFinished = { homeLandingViewModel.setLandingAnimationShown() }
                    )
                }
            }
        }

        // The button is drawn only when safeGetFalse returns true for the visibility flag.
        if (viewState.isGamificationButtonsVisible.safeGetFalse()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                contentAlignment = Alignment.BottomEnd
            ) {
                // The click is only reported as an event through onTriggerEvent; nothing is
                // started here.
                GamificationButton(
                    onClick = { onTriggerEvent(HomeLandingEvent.OnGamificationButtonClicked) },
                    gamificationButtonIcon = null,
                    gamificationAnimationIconUrl = viewState.gamificationAnimationLottieUrl
                )
            }
        }
    }

    // Comparing with true treats a null loading flag as not loading.
    DefactoLoadingDialog(
        isLoading = viewState.isLoading == true
    )

    // The overlay fades in and, on hide, slides down by its full height over 1000 ms while fading.
    AnimatedVisibility(
        visible = isVisible.value,
        enter = fadeIn(),
        exit = slideOutVertically(animationSpec = tween(durationMillis = 1000), targetOffsetY = { fullHeight -> fullHeight }) + fadeOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // A tap anywhere records the animation as shown, so the effect above will not
                    // show it again, and then hides it.
                    detectTapGestures(
                        onTap = {
                            scope.launch {
                                homeLandingViewModel.gcAnimationFirstShown = true
                                isVisible.value = false
                            }
                        }
                    )
                }
                .pointerInput(Unit) {
                    // Dismiss the sheet once it has been dragged down far enough
                    detectVerticalDragGestures { _, dragAmount ->
                        offsetY.floatValue += dragAmount
                        // Drag distances add up across events, so drags of 60 and then 50 give 110
                        // and dismiss; upward drags subtract, and the total resets to 0 after
                        // dismissal.
                        if (offsetY.floatValue > 100f) {
                            scope.launch {
                                homeLandingViewModel.gcAnimationFirstShown = true
                                isVisible.value = false
                                offsetY.floatValue = 0f
                            }
                        }
                    }
                },
            contentAlignment = Alignment.BottomCenter
        ) {

            // The completion callback dismisses the overlay in the same way as a tap or drag.
            GiftClubAnimationView(
                giftClubCmsItems = viewState.giftClubCmsItems
            ) {
                homeLandingViewModel.gcAnimationFirstShown = true
                isVisible.value = false
            }
        }
    }
}
