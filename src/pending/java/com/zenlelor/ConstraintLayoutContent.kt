/*
 * Builds the main screen's content inside a ConstraintLayout. Each pass resets the layout scope,
 * creates refs for the content area and a bottom bar, and shows DefactoBottomBar only while a back
 * stack entry exists. The constrained Box hosts app navigation, the snackbar and a loading
 * overlay. Shared mutable states for animations, tabs, bottom bar item, visibility and nav key go
 * into AppNavigation as current values plus callbacks that write them back, so navigation changes
 * recompose this content. After composition, a SideEffect hands the scope's constraints to
 * ConstraintSetUpdater.
 */
package com.zenlelor

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenlelor.components.snackbar.SnackBarView
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.navigation.AppNavigation
import com.zenlelor.navigation.NavSources
import com.zenlelor.ui.bar.DefactoBottomBar
import com.zenlelor.util.managers.LoadingManager
import com.zenlelor.util.managers.SnackBarManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * A plain class whose composable invoke the layout's content lambda calls with its change flags;
 * invoke works on the composer it runs in. The states are held by reference, and reading their
 * values inside invoke subscribes this content to their changes.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val currentBackStack: State<NavBackStackEntry?>,
    private val mainViewState: State<MainViewState>,
    private val mainNavController: NavHostController,
    private val coroutineScope: CoroutineScope,
    private val disableAnimations: MutableState<Boolean>,
    private val previousSelectedTab: MutableState<NavSources?>,
    private val bottomBarItem: MutableState<String>,
    private val sharedTransitionScope: SharedTransitionScope,
    private val rootNavController: NavHostController,
    private val isBottomBarVisible: MutableState<Boolean>,
    private val selectedCategoryTabIndex: MutableIntState,
    private val navKey: MutableState<String?>,
) {
    /**
     * changed carries the caller's change flags for this lambda, and its low bits decide whether
     * the body may be skipped.
     */
    @Composable
    operator fun invoke(changed: Int) {
        val composer = currentComposer
        // Records source information for tooling only and has no effect on what is composed.
        sourceInformation(
            composer,
            "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8",
        )
        // The body runs unless the flags say nothing changed and the composer permits skipping. In
        // that case the else branch reuses the previous output.
        if (((changed and 0b0011) != 0b0010) || !composer.skipping) {
            // Tracing starts only while a trace is active and is paired with traceEventEnd at the
            // end of the body.
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)",
                )
            }
            
            // The value is always Unit, so this write signals readers only when the state's policy
            // counts equal writes as changes.
            contentTracker.value = Unit
            
            // Only an Unknown source is replaced, so a source already set elsewhere is kept.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            
            // Clears what the scope built on the previous pass, so createRefs below and the
            // constrainAs calls start again for this composition.
            scope.reset()
            
            // Opens a replace group around the whole layout body; it is closed by the
            // endReplaceGroup after the Box.
            composer.startReplaceGroup(-182470555)
            
            // Reading currentBackStack.value subscribes to it, so the bottom bar appears on
            // recomposition once an entry exists.
            val hasBackStack = currentBackStack.value != null
            
            // Both refs are created on every pass, even when the bottom bar is not composed, so
            // the content ref always comes first.
            val (content, bottomBar) = scope.createRefs()
            
            // A separate group wraps the conditional bar, so composing with or without it keeps
            // the following slots aligned.
            composer.startReplaceGroup(1102492142)
            if (hasBackStack) {
                // The navigation and item-selection handlers are created anew on each pass.
                // basketItemCount is read from mainViewState, so the bar recomposes when the count
                // changes.
                DefactoBottomBar(
                    modifier = with(scope) {
                        Modifier.constrainAs(
                            ref = bottomBar,
                            constrainBlock = BottomBarConstraints,
                        )
                    },
                    navController = mainNavController,
                    basketItemCount = mainViewState.value.basketItemCount,
                    navigateToScreen = BottomBarNavigation(
                        navController = mainNavController,
                        coroutineScope = coroutineScope,
                        disableAnimations = disableAnimations,
                        previousSelectedTab = previousSelectedTab,
                    ),
                    onClearCurrentItem = BottomBarItemSelection(
                        coroutineScope = coroutineScope,
                        bottomBarItem = bottomBarItem,
                    ),
                )
            }
            composer.endReplaceGroup()
            
            // Everything except the bottom bar lives in this Box, positioned by the content ref.
            Box(
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = content,
                        constrainBlock = ContentConstraints,
                    )
                },
            ) {
                // Starts as null until SnackBarManager emits, and collects only while the
                // lifecycle is active.
                val snackBarState = SnackBarManager.snackBarData.collectAsStateWithLifecycle(
                    initialValue = null,
                )
                
                // Remembered so the same host state, and any snackbar it is showing, survives
                // recomposition.
                val snackbarHostState = remember { SnackbarHostState() }
                
                // Both scopes are tied to this composition and are cancelled when the Box leaves
                // it.
                val snackBarDismissScope = rememberCoroutineScope()
                
                val loadingCoroutineScope = rememberCoroutineScope()
                
                val loadingState = LoadingManager.loadingData.collectAsStateWithLifecycle(
                    initialValue = null,
                )
                
                // Starts hidden, and only LoadingEffect, through the shared state, turns it on or
                // off.
                val isLoadingVisible = remember {
                    mutableStateOf(false)
                }
                
                // Keyed on Unit, so each effect starts once when the Box enters composition and is
                // not restarted by recomposition.
                LaunchedEffect(
                    key1 = Unit,
                    block = SnackBarEffect(
                        coroutineScope = snackBarDismissScope,
                        snackbarHostState = snackbarHostState,
                    ),
                )
                
                LaunchedEffect(
                    key1 = Unit,
                    block = LoadingEffect(
                        coroutineScope = loadingCoroutineScope,
                        isLoadingVisible = isLoadingVisible,
                    ),
                )
                
                // Receives plain current values, so AppNavigation recomposes whenever these states
                // change.
                AppNavigation(
                    sharedTransitionScope = sharedTransitionScope,
                    rootNavController = rootNavController,
                    mainNavController = mainNavController,
                    previousSelectedTab = previousSelectedTab.value,
                    disableAnimations = disableAnimations.value,
                    selectedCategoryTabIndex = selectedCategoryTabIndex.intValue,
                    onBottomBarVisibilityChange = remember(isBottomBarVisible) {
                        // Rebuilt only if a different isBottomBarVisible state object is passed
                        // in.
                        BottomBarVisibilityCallback(
                            isBottomBarVisible = isBottomBarVisible,
                        )
                    },
                    onDisableAnimationsChange = DisableAnimationsCallback(
                        coroutineScope = coroutineScope,
                        disableAnimations = disableAnimations,
                    ),
                    onPreviousSelectedTabChange = remember {
                        // remember has no key here, so the first instance is kept for the life of
                        // this composition.
                        PreviousSelectedTabCallback(
                            previousSelectedTab = previousSelectedTab,
                        )
                    },
                    onBottomBarItemChange = bottomBarItem,
                    onNavKeyChange = remember {
                        NavKeyProvider(
                            navKey = navKey,
                        )
                    },
                    onSelectedCategoryTabIndexChanged = remember {
                        SelectedCategoryTabIndexSetter(
                            selectedCategoryTabIndex = selectedCategoryTabIndex,
                        )
                    },
                )
                
                SnackBarView(
                    shouldShowSnackBar = snackBarState.value?.isSuccess.safeGetFalse(),
                    position = snackBarState.value?.snackBarPosition,
                    hostState = snackbarHostState,
                    message = snackBarState.value?.validationError,
                )
                
                // The overlay exists only while isLoadingVisible is true. Missing loading data
                // falls back to a white background.
                if (isLoadingVisible.value) {
                    DefaultDefactoLoading(
                        color = loadingState.value?.bgColor ?: Color.White,
                        visible = loadingState.value?.isDialog.safeGetFalse(),
                    )
                }
            }
            // Closes the group opened before the refs were created.
            composer.endReplaceGroup()
            
            // Hands the freshly built constraint set to the layout once composition is applied.
            val updateConstraintSet = remember(scope, channel) {
                // Recreated only when the scope or channel changes; start and end are captured
                // from the first construction for that pair.
                ConstraintSetUpdater(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel,
                )
            }
            // SideEffect runs after every successful composition of this body, so each pass
            // publishes its freshly built constraints.
            SideEffect(updateConstraintSet)
            
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            
            // The previous output for this group is reused unchanged.
            composer.skipToGroupEnd()
        }
        
    }
    
}
