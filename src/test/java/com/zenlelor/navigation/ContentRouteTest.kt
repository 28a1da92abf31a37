/*
 * Builds a NavHostController over the app's content graph and moves between typed routes, checking
 * the arguments that come back out of the back stack entries. The retry tests take
 * getPreviousRouteWithArgs from a screen's entry, move to another screen, then navigate to that
 * string route and decode the entry again. A second controller holds the checkout graph, to check
 * which order success arguments reach the entry.
 */
package com.zenlelor.navigation

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import com.zenlelor.checkout.navigation.checkoutNavHost
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.extensions.getPreviousRouteWithArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The typed routes of the content graph as the app's main graph registers them (contentNavHost),
 * and the route that the network error screen's retry rebuilds from the entry below it
 * (getPreviousRouteWithArgs): navigating to that route opens the same screen with the same
 * arguments; and the order success route of the checkout graph (checkoutNavHost).
 */
@RunWith(RobolectricTestRunner::class)
class ContentRouteTest {
    /**
     * The ComposeNavigator is added so the graph's composable destinations can be registered.
     */
    private val controller = NavHostController(ApplicationProvider.getApplicationContext<Context>()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
    }

    init {
        // The graph is set in init, before any test navigates. The home landing screen is the
        // start destination, and the remaining arguments are no-op lambdas and defaults.
        controller.graph = controller.createGraph(startDestination = NavSources.NavHomeLandingScreenAnimated) {
            contentNavHost(controller, true, mutableStateOf<BottomBarItemsEnum?>(null), 0, {}, {}, {})
        }
    }

    @Test
    fun theRetryRouteOfAScreenWithArgumentsReopensItWithTheSameArguments() {
        controller.navigate(NavSources.NavLandingPageScreen(id = "home-woman"))
        // The route is taken while the landing page is the current entry, then replayed from
        // another screen.
        val route = controller.currentBackStackEntry!!.getPreviousRouteWithArgs()!!
        controller.navigate(NavSources.NavCustomerServiceScreen(cmsId = "faq"))

        controller.navigate(route)

        val entry = controller.currentBackStackEntry!!
        // toRoute decodes the entry's arguments back into the typed route, so equality checks the
        // id.
        assertEquals(NavSources.NavLandingPageScreen(id = "home-woman"), entry.toRoute<NavSources.NavLandingPageScreen>())
    }

    @Test
    fun aScreenWithoutArgumentsKeepsItsPlainRoute() {
        controller.navigate(NavSources.NavSearchStoreScreen)
        val route = controller.currentBackStackEntry!!.getPreviousRouteWithArgs()

        // Without arguments, the route string is the class's qualified name.
        assertEquals(NavSources.NavSearchStoreScreen::class.qualifiedName, route)
        controller.navigate(route!!)
        // Navigating by that string lands on a destination whose route is that same string.
        assertEquals(route, controller.currentBackStackEntry!!.destination.route)
    }

    @Test
    fun theOrderSuccessRouteCarriesTheOrderButNotTheCardSecurityCode() {
        // A separate controller, so the checkout graph is not mixed with the content graph.
        val checkout = NavHostController(ApplicationProvider.getApplicationContext<Context>()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        checkout.graph = checkout.createGraph(startDestination = NavSources.NavFavoriteScreen) {
            checkoutNavHost(checkout, true, {}, {}, {})
        }

        checkout.navigate(NavSources.NavCheckoutSuccessScreen(orderNumber = 7L, cardCvv = "123"))

        val entry = checkout.currentBackStackEntry!!
        assertEquals(7L, entry.toRoute<NavSources.NavCheckoutSuccessScreen>().orderNumber)
        // The order number can be read from the entry, but no cardCvv string is found in its
        // arguments.
        assertNull(entry.arguments?.getString("cardCvv"))
    }
}
