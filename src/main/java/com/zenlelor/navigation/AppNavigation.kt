/*
 * Builds the main navigation graph for the tabbed part of the app on mainController: it adds the
 * content, checkout, product, user and settings subgraphs, plus a network-error screen. A
 * destination-change listener shows or hides the bottom bar from each destination's isFullScreen
 * argument. Every subgraph gets the same callbacks: navigateBack pops the main stack, onDetail
 * switches tabs through changeTab, and the close lambdas go back to previousTab when one is
 * stored. changeTab first pops full-screen entries, then records the tab being left through
 * setPreviousTab, and calls isAnimationDisabled(true) before navigating and
 * isAnimationDisabled(false) after.
 */
package com.zenlelor.navigation

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.zenlelor.checkout.navigation.checkoutNavHost
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.extensions.getPreviousRouteWithArgs
import com.zenlelor.getCurrentSelectedTab
import com.zenlelor.product.navigation.productNavHost
import com.zenlelor.profile.navigation.userNavHost
import com.zenlelor.profile.networkerror.NetworkErrorScreen
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.AppNavigation(
    rootNavController: NavHostController,
    mainController: NavHostController,
    previousTab: NavSources?,
    enabled: Boolean,
    reselectedTab: Int,
    isBottomBarVisible: (Boolean) -> Unit,
    isAnimationDisabled: (Boolean) -> Unit,
    setPreviousTab: (NavSources?) -> Unit,
    bottomBarItem: MutableState<BottomBarItemsEnum?>,
    resetNavHost: () -> Unit,
    menuTabChanged: (Int) -> Unit
) {
    // Pops the main back stack
    val navigateBack: () -> Unit = remember {
        {
            if (mainController is NavHostController) {
                NavigationController.popBackStack(mainController)
            } else {
                mainController.popBackStack()
            }
        }
    }
    // A destination with no isFullScreen argument always shows the bottom bar, and
    // isFullScreen=true hides it. The listener is keyed on isBottomBarVisible, so passing a new
    // callback creates a new listener instance.
    val destinationChangedListener = remember(isBottomBarVisible) { NavController.OnDestinationChangedListener { _, _, arguments -> if (arguments != null && arguments.containsKey("isFullScreen")) isBottomBarVisible(!arguments.getBoolean("isFullScreen")) else isBottomBarVisible(true) } }
    DisposableEffect(mainController, destinationChangedListener) {
        mainController.addOnDestinationChangedListener(destinationChangedListener)
        onDispose { mainController.removeOnDestinationChangedListener(destinationChangedListener) }
    }
    mainController.LogNavController()
    // All default transitions are None, so screens switch instantly unless a destination sets its
    // own, as the network-error screen does with slideIn.
    NavHost(
        navController = mainController,
        startDestination = NavSources.NavHomeLandingScreenAnimated,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        val onDetail = { dest: NavSources ->
            mainController.changeTab(dest, setPreviousTab, isAnimationDisabled)
        }
        // The incoming screen starts 1000 px to the right and slides into place over 200 ms.
        val slideIn = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition = slideInHorizontally(animationSpec = tween(200), initialOffsetX = { 1000 })
        contentNavHost(
            mainController,
            enabled,
            bottomBarItem,
            reselectedTab,
            navigateBack,
            onDetail,
            menuTabChanged
        )
        checkoutNavHost(
            mainController,
            enabled,
            navigateBack,
            onDetail,
            {
                // When a previous tab is stored, closing returns to that tab and then clears it,
                // so the next close falls back to an ordinary pop of the main stack.
                if (previousTab != null) {
                    mainController.changeTab(previousTab, isAnimationDisabled = isAnimationDisabled)
                    setPreviousTab(null)
                } else navigateBack()
            }
        )
        productNavHost(
            mainController,
            enabled,
            navigateBack,
            onDetail,
            {
                if (previousTab != null) {
                    mainController.changeTab(previousTab, isAnimationDisabled = isAnimationDisabled)
                    setPreviousTab(null)
                } else navigateBack()
            },
            this@AppNavigation
        )
        userNavHost(
            mainController,
            enabled,
            navigateBack,
            onDetail,
            resetNavHost,
            {
                if (previousTab != null) {
                    mainController.changeTab(previousTab, isAnimationDisabled = isAnimationDisabled)
                    setPreviousTab(null)
                } else navigateBack()
            }
        )
        settingsNavHost(
            rootNavController,
            mainController,
            enabled,
            navigateBack,
            resetNavHost,
            menuTabChanged
        )
        // The network-error screen is the only destination here with its own transition, using
        // slideIn for both a forward enter and a pop enter.
        composable<NavSources.NavNetworkErrorScreen>(
            enterTransition = slideIn,
            popEnterTransition = slideIn,
        ) {
            // The retry action navigates again to the route that was below the error screen,
            // popping up to that route inclusively so the old copy is replaced rather than
            // stacked. If there is no previous entry or route, or navigate throws, it goes to the
            // home landing screen and keeps the start destination on the stack.
            NetworkErrorScreen {
                (mainController.previousBackStackEntry)?.getPreviousRouteWithArgs()?.let {
                    try {
                        mainController.navigate(it) {
                            popUpTo(it) {
                                inclusive = true
                            }
                        }
                    } catch (e: Exception) {
                        mainController.navigate(NavSources.NavHomeLandingScreen) {
                            popUpTo(mainController.graph.startDestinationId) {
                                inclusive = false
                            }
                        }
                    }
                } ?: run {
                    mainController.navigate(NavSources.NavHomeLandingScreen) {
                        popUpTo(mainController.graph.startDestinationId) {
                            inclusive = false
                        }
                    }
                }
            }
        }
    }
}



fun NavHostController.changeTab(
    tabDest: NavSources,
    setPreviousTab: (NavSources?) -> Unit = {},
    isAnimationDisabled: (Boolean) -> Unit
) {

    // The loop stops as soon as the top entry is not full-screen or popBackStack returns false, so
    // it ends once the stack has no more to pop.
    while (
        currentBackStackEntry?.arguments?.getBoolean("isFullScreen", false) == true &&
       (NavigationController.popBackStack(this))) {
        // Continue popping as long as the current screen is in full-screen mode
    }
    isAnimationDisabled(true)
    // Tabs are compared by the canonical name of their class, so switching from a tab to the same
    // tab stores no previous tab.
    getCurrentSelectedTab(this).navigation.let {
        if (it.javaClass.canonicalName != tabDest.javaClass.canonicalName) setPreviousTab(it)
    }
    // The destination counts as a root tab when its class name contains a bottom-bar item's
    // navigation class name. For example, "a.Home.Detail" contains "a.Home", so a class nested
    // inside a tab's class also matches.
    val rootTab = BottomBarItemsEnum.entries.firstOrNull { item ->
        item.navigation.javaClass.canonicalName?.let { tabDest.javaClass.canonicalName?.contains(it) } ?: false
    }

    // A root tab pops back to the start destination while saving state, and restores that tab's
    // own saved stack as a single top instance. Any other destination is simply pushed on top of
    // the current stack.
    if (rootTab != null) {
        navigate(tabDest) {
            popUpTo(graph.findStartDestination().id) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
    } else {
        navigate(tabDest)
    }
    isAnimationDisabled(false)
}

@Composable
fun NavHostController.LogNavController() {
}
