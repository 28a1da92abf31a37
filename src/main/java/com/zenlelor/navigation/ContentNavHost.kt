/*
 * Registers the content section's destinations on a navigation graph builder, with one composable
 * per typed route, each rendering a screen and wiring it to the shared callbacks. Transition
 * lambdas are built once at the top, honour a single flag that switches animations off, and are
 * reused by several destinations. Forward navigation from every screen goes through safeNavigate
 * on the passed controller, while going back is handed to the caller's navigateBack. Routes that
 * carry arguments are read back with toRoute, and the sub-menu route also carries its model as a
 * JSON string that is decoded before the screen is shown.
 */
package com.zenlelor.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.zenlelor.base.enterEnd
import com.zenlelor.base.enterStart
import com.zenlelor.base.exitEnd
import com.zenlelor.base.exitStart
import com.zenlelor.customerservices.main.CustomerServiceScreen
import com.zenlelor.customerservices.stores.SearchStoreMapsScreen
import com.zenlelor.customerservices.stores.SearchStoreScreen
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.extensions.disposeNavigated
import com.zenlelor.extensions.isNavigated
import com.zenlelor.extensions.safeNavigate
import com.zenlelor.home.HomeScreen
import com.zenlelor.home.LandingPageScreen
import com.zenlelor.menu.menu.MenuScreen
import com.zenlelor.menu.menu.SubMenuScreen
import com.zenlelor.model.MenuUIModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

fun NavGraphBuilder.contentNavHost(
    activeController: NavHostController,
    disableAnimations: Boolean,
    bottomBarItem: MutableState<BottomBarItemsEnum?>,
    selectedCategoryTabIndex: Int,
    navigateBack: () -> Unit,
    changeTab: (destination: NavSources) -> Unit,
    menuTabChanged: (index: Int) -> Unit,
) {
    // When animations are disabled this yields null, so the navigation host's own transition is
    // used; otherwise the home screen fades in over 1000 milliseconds.
    val homeEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
        if (disableAnimations) {
            null
        } else {
            fadeIn(animationSpec = tween(1000))
        }
    }
    // Each wrapper adapts a base helper to the AnimatedContentTransitionScope receiver type that
    // composable expects, passing the flag on so the helper decides whether to animate.
    val enterEnd: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
        enterEnd(disableAnimations)
    }

    val exitStart: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
        exitStart(disableAnimations)
    }

    val enterStart: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
        enterStart(disableAnimations)
    }

    val exitEnd: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
        exitEnd(disableAnimations)
    }

    // The same HomeScreen is registered under two routes: this one keeps the host's transitions,
    // while the Animated route below uses the fade both on entering and on returning.
    composable<NavSources.NavHomeLandingScreen> {
        HomeScreen(
            bottomBarItem,
            selectedCategoryTabIndex,
            menuTabChanged,
            changeTab,
        ) {
            activeController.safeNavigate(it)
        }
    }

    composable<NavSources.NavHomeLandingScreenAnimated>(
        enterTransition = homeEnter,
        popEnterTransition = homeEnter,
    ) {
        HomeScreen(
            bottomBarItem,
            selectedCategoryTabIndex,
            menuTabChanged,
            changeTab,
        ) {
            activeController.safeNavigate(it)
        }
    }

    composable<NavSources.NavLandingPageScreen>(
        enterTransition = enterEnd,
        popEnterTransition = enterEnd,
        popExitTransition = exitStart,
    ) {
        // toRoute rebuilds the typed route from the entry's arguments so that its id can be read.
        val landingPageScreen: NavSources.NavLandingPageScreen = it.toRoute()
        LandingPageScreen(
            landingPageId = landingPageScreen.id,
            navigateBack = {
                navigateBack()
            },
            navigate = {
                activeController.safeNavigate(it)
            },
            changeTab = changeTab,
        )
    }
    // Unlike the landing-page and customer-service routes, this one enters from the start side and
    // pops out toward the end, pairing enterStart with exitEnd.
    composable<NavSources.NavSearchStoreScreen>(
        enterTransition = enterStart,
        popEnterTransition = enterStart,
        popExitTransition = exitEnd,
    ) {
        SearchStoreScreen(navigate = {
            activeController.safeNavigate(it)
        }, navigateBack = navigateBack)
    }

    composable<NavSources.NavCustomerServiceScreen>(
        enterTransition = enterEnd,
        popEnterTransition = enterEnd,
        popExitTransition = exitStart,
    ) {
        val customerService: NavSources.NavCustomerServiceScreen = it.toRoute()
        CustomerServiceScreen(cmsId = customerService.cmsId, navigate = { activeController.safeNavigate(it) }, navigateBack = {
            navigateBack()
        })
    }

    // No transitions are given here, so the maps screen uses the host's transitions.
    composable<NavSources.NavSearchStoreMapsScreen> {
        SearchStoreMapsScreen(
            navigateBack =
            navigateBack,
        )
    }

    composable<NavSources.NavMenuScreen>(
        deepLinks = emptyList(),
    ) { backStackEntry ->
        val navigated = backStackEntry.isNavigated()
        // The navigated value is read from the back stack entry before the screen is composed, and
        // the effect below calls disposeNavigated when this entry leaves composition, so the value
        // stays tied to this entry's lifetime.
        MenuScreen(
            {
                activeController.safeNavigate(it)
            },
            {
                navigateBack()
            },
            "7dbe4a71-2f73-4f10-9a5f-173aec41e7af",
            "7440255F-BC4C-4434-A5C2-A946E9A7B3DF",
            selectedCategoryTabIndex,
            changeTab,
            { menuTabChanged(it) },
            navigated,
        )
        // Keying on backStackEntry means a different entry disposes the old effect and starts a
        // new one.
        DisposableEffect(key1 = backStackEntry) {
            onDispose {
                backStackEntry.disposeNavigated()
            }
        }
    }
    // No popEnterTransition is set, so returning to the sub-menu uses the host's transition.
    composable<NavSources.NavSubMenuScreen>(
        enterTransition = enterStart,
        popExitTransition = exitEnd,
    ) {
        val subScreen: NavSources.NavSubMenuScreen = it.toRoute()
        val isConvertedModel = subScreen.item

        // Only SerializationException is caught, logged and turned into null; any other exception
        // propagates. Because the target type is nullable, a JSON null literal also decodes to
        // null.
        fun convertToModel(): MenuUIModel? {
            return try {
                Json.decodeFromString<MenuUIModel?>(isConvertedModel)
            } catch (e: SerializationException) {
                sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
                null
            }
        }
        // If decoding gives null, nothing is drawn and navigateBack is called instead, so a bad or
        // empty payload takes the user back.
        convertToModel()?.let { safeModel ->
            SubMenuScreen(
                navigateBack = { navigateBack() },
                navigate = { activeController.safeNavigate(it) },
                childMenuModel = safeModel,
                isAboutMenu = subScreen.isAboutMenu,
                actionName = subScreen.actionName,
                parentTabName = subScreen.parentTabName,
            )
        } ?: navigateBack()
    }
}
