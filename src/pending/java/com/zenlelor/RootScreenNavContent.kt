/*
 * Builds the root screen for one destination: it creates a nested nav controller, hands it to the
 * caller through a composable callback and a mutable state, and lays out a full-size
 * ConstraintLayout. The class holds the caller's shared states (view state, selected tab, bottom
 * bar item, category index, nav key) and passes them, with per-screen state, to
 * rootScreenConstraintContent. Bottom bar visibility follows a destination listener on the nested
 * controller, so it reacts to navigation inside that controller rather than the root one.
 */
package com.zenlelor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.navigation.NavSources

class RootScreenNavContent(
    val onMainControllerCreated: @Composable (NavHostController) -> Unit,
    val onControllerChange: MutableState<NavHostController?>,
    val state: State<MainViewState>,
    val previousSelectedTab: MutableState<NavSources>,
    val bottomBarItem: MutableState<BottomBarItemsEnum>,
    val sharedTransitionScope: SharedTransitionScope,
    val rootNavController: NavHostController,
    val selectedCategoryTabIndex: MutableIntState,
    val navKey: MutableState<String?>
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val coroutineScope = rememberCoroutineScope()
        // Starts false and is not saveable, so it resets when the screen is recreated, unlike
        // showBottomBar.
        val showStopScanningDialog =
            remember { mutableStateOf(false) }

        val showBottomBar = rememberSaveable { mutableStateOf(true) }

        val mainNavController = rememberNavController()
        val navBackStackEntry = mainNavController.currentBackStackEntryAsState()
        // Runs on every recomposition, so the callback and the shared state always hold the
        // current controller instance.
        onMainControllerCreated(mainNavController)
        onControllerChange.value = mainNavController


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

        mainNavController.addOnDestinationChangedListener(destinationListener)


        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize(),
            content = rootScreenConstraintContent(navBackStackEntry, coroutineScope, showStopScanningDialog, mainNavController, state, previousSelectedTab, bottomBarItem, sharedTransitionScope, rootNavController, showBottomBar, selectedCategoryTabIndex, navKey)
        )
    }
}
