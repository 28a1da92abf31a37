/*
 * Builds the root screen for one destination: it creates a nested nav controller, hands it to the
 * caller through a composable callback and a mutable state, and lays out a full-size
 * ConstraintLayout. The class holds the caller's shared states (view state, selected tab, bottom
 * bar item, category index, nav key) and passes them, with per-screen state, to
 * rootScreenConstraintContent. Bottom bar visibility follows a destination listener on the nested
 * controller, so it reacts to navigation inside that controller rather than the root one.
 */
package com.zenlelor

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.navigation.NavSources

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun mainContent(
    onMainControllerCreated: @Composable (NavHostController) -> Unit,
    onControllerChange: (NavHostController?) -> Unit,
    state: State<MainViewState>,
    previousSelectedTab: NavSources?,
    bottomBarItem: BottomBarItemsEnum?,
    onBottomBarItemChange: (BottomBarItemsEnum?) -> Unit,
    onPreviousSelectedTabChange: (NavSources?) -> Unit,
    sharedTransitionScope: SharedTransitionScope,
    rootNavController: NavHostController,
    selectedCategoryTabIndex: Int,
    onSelectedCategoryTabIndexChange: (Int) -> Unit,
    navKey: String,
    onNavKeyChange: (String) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Starts false and is not saveable, so it resets when the screen is recreated, unlike
    // showBottomBar.
    val showStopScanningDialog =
        remember { mutableStateOf(false) }

    val showBottomBar = rememberSaveable { mutableStateOf(true) }
    val disableAnimations = remember { mutableStateOf(false) }
    val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }

    val mainNavController = rememberNavController()
    val navBackStackEntry = mainNavController.currentBackStackEntryAsState()
    // Runs on every recomposition, so the callback and the shared state always hold the
    // current controller instance.
    onMainControllerCreated(mainNavController)
    onControllerChange(mainNavController)


    // Destinations flagged "isFullScreen" hide the bottom bar
    val destinationListener = remember(showBottomBar) {
        // Keyed on the same saveable state, so one listener instance survives recompositions;
        // destinations without the argument leave the bar as it was.
        NavController.OnDestinationChangedListener { _, _, arguments ->
            if (arguments?.containsKey("isFullScreen") == true) {
                // A destination with isFullScreen = true hides the bar until one with
                // isFullScreen = false shows it again.
                showBottomBar.value = !arguments.getBoolean("isFullScreen")
            }
        }
    }

    DisposableEffect(mainNavController, destinationListener) {
        mainNavController.addOnDestinationChangedListener(destinationListener)
        onDispose { mainNavController.removeOnDestinationChangedListener(destinationListener) }
    }


    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // The hoisted values live in RootScreen, above its NavHost key, so they survive a
        // rebuild; these states read them and write back through RootScreen's setters.
        RootScreenContentLayout(
            contentTracker = contentTracker,
            scope = this,
            onHelpersChanged = {},
            currentBackStack = navBackStackEntry,
            state = state,
            mainNavController = mainNavController,
            coroutineScope = coroutineScope,
            disableAnimationsState = disableAnimations,
            previousSelectedTabState = HoistedState(previousSelectedTab, onPreviousSelectedTabChange),
            bottomBarItem = HoistedState(bottomBarItem, onBottomBarItemChange),
            sharedTransitionScope = sharedTransitionScope,
            rootNavController = rootNavController,
            isBottomBarVisibleState = showBottomBar,
            selectedCategoryTabIndexState = HoistedIntState(selectedCategoryTabIndex, onSelectedCategoryTabIndexChange),
            navKeyState = HoistedState(navKey, onNavKeyChange)
        ).invoke()
    }
}

/**
 * A MutableState over a value hoisted by a caller: reads give the value passed in this
 * composition, writes go to the caller's setter, whose state change recomposes with the new value.
 */
private class HoistedState<T>(private val current: T, private val onChange: (T) -> Unit) : MutableState<T> {
    override var value: T
        get() = current
        set(newValue) = onChange(newValue)

    override fun component1(): T = value
    override fun component2(): (T) -> Unit = onChange
}

private class HoistedIntState(private val current: Int, private val onChange: (Int) -> Unit) : MutableIntState {
    override var intValue: Int
        get() = current
        set(newValue) = onChange(newValue)

    override fun component1(): Int = intValue
    override fun component2(): (Int) -> Unit = onChange
}
