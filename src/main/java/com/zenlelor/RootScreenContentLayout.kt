/*
 * Composable content lambda for a constraint layout with two references: an optional bottom bar
 * and a main content box. Each run writes the content tracker state, resets the scope and creates
 * fresh refs, then places the bar only when a back stack entry exists and the destination is not
 * full screen. The content box collects the snackbar and loading flows, starts their effects once,
 * and hosts the app navigation, wiring
 * the shared mutable states into small callback objects. Finally it compares the helpers hash from
 * before and after composition and, if it differs, schedules onHelpersChanged as a side effect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlelor

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zenlelor.components.snackbar.SnackBarView
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.navigation.AppNavigation
import com.zenlelor.navigation.NavSources
import com.zenlelor.ui.bar.DefactoBottomBar
import com.zenlelor.util.managers.LoadingManager
import com.zenlelor.util.managers.SnackBarManager

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalSharedTransitionApi::class)
class RootScreenContentLayout(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val currentBackStack: State<NavBackStackEntry?>,
    private val state: State<MainViewState>,
    private val mainNavController: NavHostController,
    private val coroutineScope: CoroutineScope,
    private val disableAnimationsState: MutableState<Boolean>,
    private val previousSelectedTabState: MutableState<NavSources?>,
    private val bottomBarItem: MutableState<BottomBarItemsEnum?>,
    private val sharedTransitionScope: SharedTransitionScope,
    private val rootNavController: NavHostController,
    private val isBottomBarVisibleState: MutableState<Boolean>,
    private val selectedCategoryTabIndexState: MutableIntState,
    private val navKeyState: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Touches the shared contentTracker state at the start of every composition of this
        // content.
        contentTracker.value = Unit
        // The helpers hash is read before reset so the check at the end can tell whether this
        // composition changed the helpers.
        val helpersHashCode = scope.helpersHashCode
        // Reset drops the refs from the previous composition, so createRefs below starts from a
        // new set each time.
        scope.reset()
        // The bottom bar ref is created even when the bar itself is not shown.
        val (contentRef, bottomBarRef) = scope.createRefs()
        // Until the navigation back stack has a current entry, only the content box is laid out;
        // a full-screen destination (isBottomBarVisibleState false) hides the bar.
        if (currentBackStack.value != null && isBottomBarVisibleState.value) {
            // Bar clicks go to a tab handler that shares the animation flag and previous-tab state
            // with the navigation below, while item clicks update bottomBarItem.
            DefactoBottomBar(
                modifier =
                    with(scope) {
                        Modifier.constrainAs(
                            ref = bottomBarRef,
                            constrainBlock = ConstrainSplashAnchors
                        )
                    },
                navController = mainNavController,
                basketItemCount = state.value.basketItemCount,
                onClick = TabSelectHandler(
                    mainNavController = mainNavController,
                    coroutineScope = coroutineScope,
                    disableAnimationsDelegate = disableAnimationsState,
                    previousSelectedTabDelegate = previousSelectedTabState
                ),
                onItemClick = BottomBarItemSelectionHandler(
                    coroutineScope = coroutineScope,
                    bottomBarItem = bottomBarItem
                )
            )
        }

        // Children of this box are drawn in order, so the snackbar and loading overlay sit on top
        // of the navigation content.
        Box(
            modifier =
                with(scope) {
                    Modifier.constrainAs(
                        ref = contentRef,
                        constrainBlock = FillParentConstraints
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Both manager flows start from null, so the snackbar and loading views use their
            // fallbacks until a value arrives.
            val snackBarState = SnackBarManager.snackBarData.collectAsStateWithLifecycle(initialValue = null)
            val snackbarHostState = remember { SnackbarHostState() }
            val snackbarCoroutineScope = rememberCoroutineScope()
            val loadingCoroutineScope = rememberCoroutineScope()
            val loading = LoadingManager.loadingData.collectAsStateWithLifecycle(initialValue = null)
            // isLoading is switched by the loading effect, not derived from the loading flow,
            // which only supplies the overlay's colour and dialog flag.
            val isLoading = remember { mutableStateOf(false) }
            // Keyed on Unit, each effect starts once when the box enters composition and is
            // cancelled when it leaves.
            LaunchedEffect(Unit) {
                launchSnackBarCollection(
                    snackBarScope = snackbarCoroutineScope,
                    snackBarHostState = snackbarHostState
                )
            }
            LaunchedEffect(Unit) {
                launchLoadingCollection(
                    loadingScope = loadingCoroutineScope,
                    showLoading = isLoading
                )
            }
            // Reading these states here makes the navigation recompose when the previous tab,
            // animation flag or category index changes.
            val sources = previousSelectedTabState.value
            val disableAnimations = disableAnimationsState.value
            val selectedIndex = selectedCategoryTabIndexState.intValue
            with(sharedTransitionScope) {
            AppNavigation(
                rootNavController = rootNavController,
                mainController = mainNavController,
                previousTab = sources,
                enabled = disableAnimations,
                reselectedTab = selectedIndex,
                isBottomBarVisible = remember(isBottomBarVisibleState) {
                    // Keyed on the visibility state object, so the same callback instance is
                    // passed across recompositions unless that object changes.
                    BottomBarVisibilityHandler(isBottomBarVisibleState)
                },
                isAnimationDisabled = remember(coroutineScope, disableAnimationsState) {
                    // One handler across recompositions, so a later call can cancel the clear an
                    // earlier call left pending.
                    DisableAnimationsHandler(
                        coroutineScope = coroutineScope,
                        disableAnimations = disableAnimationsState
                    )
                },
                setPreviousTab = remember {
                    // These remember calls have no keys, so they keep the state objects captured
                    // on first composition.
                    PreviousTabSetter(previousSelectedTabState)
                },
                bottomBarItem = bottomBarItem,
                resetNavHost = remember {
                    NavKeyRefresher(navKeyState)
                },
                menuTabChanged = remember {
                    SelectedCategoryTabIndexSetter(selectedCategoryTabIndexState)
                }
            )
            }
            // A null snackbar value gives isSuccess false and a null position and error.
            SnackBarView(
                isSuccess = snackBarState.value?.isSuccess.safeGetFalse(),
                position = snackBarState.value?.snackBarPosition,
                hostState = snackbarHostState,
                validationErrorList = snackBarState.value?.validationError
            )
            // Missing loading data defaults to a white background and a non-dialog overlay.
            if (isLoading.value) {
                DefaultDefactoLoading(
                    color = loading.value?.bgColor ?: Color.White,
                    visible = loading.value?.isDialog.safeGetFalse()
                )
            }
        }
        // Helpers changed during this composition, so the constraints need to be rebuilt
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs after the composition is applied, so onHelpersChanged fires only
            // once the new helpers are committed.
            SideEffect(onHelpersChanged)
        }
    }
}
