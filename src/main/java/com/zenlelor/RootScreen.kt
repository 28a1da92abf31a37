/*
 * Hosts the app's root navigation graph (splash, country/language selection, initial landing,
 * network error and main content) and keeps the state that the main content shares across rebuilds
 * of that graph. A logout event replaces navKey, which recreates the whole NavHost, and also
 * raises a flag. When the main content later reports a nested controller, that flag makes it
 * navigate to the login/register screen once. getCurrentSelectedTab reads a nested controller's
 * back stack to work out which bottom-bar tab is active, and falls back to HOME.
 */
package com.zenlelor

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.enums.BottomBarItemsEnum.HOME
import com.zenlelor.navigation.NavSources
import com.zenlelor.navigation.NavSources.NavCountryLanguageSelectScreen
import com.zenlelor.navigation.NavSources.NavCustomSplash
import com.zenlelor.navigation.NavSources.NavInitialLandingScreen
import com.zenlelor.navigation.NavSources.NavLoginRegisterScreen
import com.zenlelor.navigation.NavSources.NavMainScreen
import com.zenlelor.navigation.NavSources.NavNetworkErrorScreen
import java.util.UUID
import kotlinx.coroutines.flow.SharedFlow

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun SharedTransitionScope.RootScreen(
    rootNavController: NavHostController,
    state: State<MainViewState>,
    uiEvent: SharedFlow<MainViewEvent>,
    onMainControllerCreated: @Composable (NavHostController?) -> Unit
) {
    // These remembered values sit outside key(navKey), so they keep their values when a logout
    // recreates the NavHost, and mainContent reads them back.
    var bottomBarItem by remember { mutableStateOf<BottomBarItemsEnum?>(HOME) }
    var previousSelectedTab by remember { mutableStateOf<NavSources?>(null) }
    // Starts at -1 until mainContent reports a category tab index through its setter.
    var selectedCategoryTabIndex by remember { mutableIntStateOf(-1) }
    var navKey by remember { mutableStateOf(UUID.randomUUID().toString()) }
    // Holds the latest controller reported by mainContent, and setting it restarts the effect
    // keyed on it below.
    var onControllerChange by remember { mutableStateOf<NavHostController?>(null) }
    // Set by a logout and consumed by the first non-null controller reported afterwards.
    var onLoginTriggered by remember { mutableStateOf(false) }

    // Keyed on the flow itself, so collection runs for as long as this composable stays composed
    // with the same uiEvent.
    LaunchedEffect(uiEvent) {
        uiEvent.collect {
            when (it) {
                is MainViewEvent.Logout -> {
                    // Setting both values together means the rebuilt graph has a pending login
                    // navigation waiting for its next controller.
                    navKey = UUID.randomUUID().toString()
                    onLoginTriggered = true
                }
            }
        }
    }

    // Runs again each time onControllerChange changes, and a null controller leaves the flag
    // untouched until a real one arrives.
    LaunchedEffect(onControllerChange) {
        val controller = onControllerChange
        when {
            controller != null -> {
                if (onLoginTriggered) {
                    // Clearing the flag before navigating keeps later controller changes from
                    // opening the login screen again.
                    onLoginTriggered = false
                    // Navigates on the controller reported by mainContent, not on
                    // rootNavController.
                    controller.navigate(NavLoginRegisterScreen())
                }
            }
        }
    }

    // A new navKey rebuilds the whole navigation host
    key(navKey) {
        // Every rebuild starts again at the splash destination, and only the two destinations
        // below override the disabled default transitions.
        NavHost(
            navController = rootNavController,
            startDestination = NavCustomSplash,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) {
            composable<NavCustomSplash> {
                splashContent(rootNavController)
            }

            composable<NavCountryLanguageSelectScreen> {
                countryLanguageSelectContent(rootNavController)
            }

            composable<NavInitialLandingScreen> {
                initialLandingContent(rootNavController)
            }

            // Slides in from an offset of 1000 px over 200 ms, both on forward navigation and when
            // popped back to.
            composable<NavNetworkErrorScreen>(
                enterTransition = {
                    slideInHorizontally(
                        animationSpec = tween(200),
                        initialOffsetX = { 1000 }
                    )
                },
                popEnterTransition = {
                    slideInHorizontally(
                        animationSpec = tween(200),
                        initialOffsetX = { 1000 }
                    )
                }) {
                networkErrorContent(rootNavController)
            }

            // Fades in from fully transparent over 1000 ms.
            composable<NavMainScreen>(
                enterTransition = {
                    fadeIn(
                        animationSpec = tween(1000),
                        initialAlpha = 0f
                    )
                },
                popEnterTransition = {
                    fadeIn(
                        animationSpec = tween(1000),
                        initialAlpha = 0f
                    )
                },
            ) {
                // Hands mainContent the hoisted values along with their setters, so the tab and
                // category selections it changes survive a NavHost rebuild.
                mainContent(
                    { onMainControllerCreated(it) },
                    {
                        onControllerChange = it
                    },
                    state,
                    previousSelectedTab,
                    bottomBarItem,
                    { item ->
                        bottomBarItem = item
                    },
                    {
                        previousSelectedTab = it
                    },
                    this@RootScreen,
                    rootNavController,
                    selectedCategoryTabIndex,
                    {
                        selectedCategoryTabIndex = it
                    },
                    navKey) {
                    navKey = it
                }
            }
        }
    }
}

internal fun getCurrentSelectedTab(mainNavController: NavHostController): BottomBarItemsEnum {
    // Reads a snapshot of the back stack as it is at the time of the call.
    val navStack = mainNavController.currentBackStack.value

    // Checks entries in declaration order and returns the first match. If routes for two tabs are
    // both on the stack, the tab declared earlier wins no matter where each sits in the stack.
    BottomBarItemsEnum.entries.forEach {
        if (it != HOME) {
            // Relies on a destination's route string containing this class name, and entries whose
            // class has no canonical name are skipped.
            val canonical = it.navigation::class.java.canonicalName
            if (canonical != null) {
                val content = navStack.find { nav ->
                    nav.destination.route?.contains(canonical) == true
                }
                if (content != null) {
                    return it
                }
            }
        }
    }
    return HOME
}
